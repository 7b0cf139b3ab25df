package app.room.presenter;

import app.scene.room.Room;

/**
 * The screen's GameAction under the name TopUpScreen casts it to. It adds nothing;
 * app.ui.listener.RoomStageAdapter is the one implementation.
 */
public abstract class RoomPresenter extends Room {
}
