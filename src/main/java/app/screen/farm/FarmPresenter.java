package app.screen.farm;

import app.farm.game.ui.PanelHost;

/**
 * The screen's GameAction under the name ConfirmBuyButton, ShareDialog2 and ShopPanel cast it to.
 * It adds nothing; app.ui.listener.RoomStageAdapter is the one implementation.
 */
public abstract class FarmPresenter extends PanelHost {
}
