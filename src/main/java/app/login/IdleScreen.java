package app.login;

import app.farm.MainGame;
import app.level.pieces.TableEffects;

/**
 * Screen with no per-frame update or camera movement. Its input order matches MachineScreen
 * without the gesture detector.
 */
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
        inputProcessor.addProcessor(backLayer);
        inputProcessor.addProcessor(sceneLayer);
        inputProcessor.addProcessor(hudStage);
        inputProcessor.addProcessor(stage);


        board = new TableEffects();
        board.addTo(backLayer);
    }

    public TableEffects board;

}
