package app.ui.listener;

import app.farm.decor.CustomerManager;
import app.login.GameScreen;

/**
 * The market stall of a screen as SellDialog reaches it through RoomStageAdapter.room: the
 * screen whose batch draws the stall's Spriter actors, its customers and farmer, and the screen's
 * input handler.
 */
public class StallRoom {
    /** The screen; its batch draws the stall's Spriter actors. */
    public final GameScreen renderer;
    public final CustomerManager customerManager;
    /** The screen's input handler (the game's marketController.listener, set in GameScreen.show). */
    public final RoomInputHandler inputHandler;

    public StallRoom(RoomStageAdapter stageAdapter, RoomInputHandler inputHandler) {
        this.renderer = stageAdapter.screen;
        this.customerManager = new CustomerManager(stageAdapter);
        this.inputHandler = inputHandler;
    }
}
