/*
 * Runnable that, when run, switches the game's screen manager to the mini game screen state,
 * reaching the manager through the listener's screen.
 */
package app.ui.listener;

import app.login.ScreenManager;

public class OpenMiniGameTask implements Runnable {
    public final ListenerServerAdapter owner;

    @Override
    public void run() {
        owner.screen.game.screenManager.setState(ScreenManager.ScreenState.GameMiniScreen);
    }

    public OpenMiniGameTask(ListenerServerAdapter listener) {
        this.owner = listener;
    }
}
