/*
 * Screen with no per-frame camera or update work: on show it sends input through the three layers
 * and then the stage, then creates a TableEffects and has it show its backdrops on the bottom
 * layer.
 */
package app.login;

import app.farm.MainGame;
import app.level.pieces.TableEffects;

public class IdleScreen extends BaseScreen {

    public IdleScreen(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void updateCamera(float delta) {

    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void show() {
        super.show();

        inputProcessor.getProcessors().clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(dialogLayer);
        inputProcessor.addProcessor(stage);


        board = new TableEffects();
        board.showBackdrops(bottomLayer);
    }

    public TableEffects board;

}
