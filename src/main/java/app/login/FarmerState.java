package app.login;

import app.farm.MainGame;
import app.level.pieces.TableEffects;

/**
 * Screen of ScreenManager.ScreenState.ShopScreen, the market stall. Its world is filled from the
 * server data through entityManager; this class only routes input, in the same order as the other
 * screens (screen effects first, the world stage last), and plays the entry clouds as they do.
 */
public class FarmerState extends GameScreen {

    public FarmerState(MainGame game) {
        super(game);
    }

    @Override
    public void show() {
        super.show();

        inputProcessor.getProcessors().clear();
        inputProcessor.addProcessor(bottomLayer);
        inputProcessor.addProcessor(topLayer);
        inputProcessor.addProcessor(dialogLayer);
        inputProcessor.addProcessor(stage);

        tableEffects = new TableEffects();
        effectLayer = tableEffects;
        tableEffects.showBackdrops(bottomLayer);
    }
}
