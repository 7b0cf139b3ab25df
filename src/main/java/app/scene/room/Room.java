package app.scene.room;

import app.screen.farm.FarmPresenter;

/**
 * The screen's GameAction under the name GroupShop2 casts it to. It adds nothing;
 * app.ui.listener.RoomStageAdapter is the one implementation.
 */
public abstract class Room extends FarmPresenter {
}
