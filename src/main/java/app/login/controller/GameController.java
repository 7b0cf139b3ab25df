package app.login.controller;

import app.room.presenter.RoomPresenter;

/**
 * The screen's GameAction under the name GuildTutorialDialog casts it to. It adds nothing;
 * app.ui.listener.RoomStageAdapter is the one implementation.
 */
public abstract class GameController extends RoomPresenter {
}
