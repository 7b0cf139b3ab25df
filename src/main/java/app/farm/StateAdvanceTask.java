package app.farm;

import app.login.BaseScreen;
import app.login.GameScreen;
import game.farm.hud.FarmHud;

/**
 * Confirm action of the "not enough diamonds" prompt (BirdProtectBuyAction): closes the HUD panels
 * and opens the diamond top-up (TopUpScreen), whose close moves the guide's parrot step on (HD_BUY_VET).
 */
public class StateAdvanceTask implements Runnable {

    public final MainGame game;

    public StateAdvanceTask(MainGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        BaseScreen screen = game.screenManager.currentScreen;
        if (screen instanceof GameScreen) {
            FarmHud hud = ((GameScreen) screen).getHud();
            hud.hideAllPanels();
            app.model.GameInfos offers = game.marketData;
            hud.showBilling(offers.firstOffer, offers.secondOffer, offers.thirdOffer, offers.fourthOffer);
        }
    }
}
