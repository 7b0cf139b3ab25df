/*
 * Runnable that refreshes the product panel's buttons through its handler's screen HUD, then plays
 * the lose sound.
 */
package app.ui.listener;

import app.farm.SoundPlayer;

public class ResetTask implements Runnable {
    public final RoomInputHandler owner;

    @Override
    public void run() {
        owner.screen.getHud().productPanel.refreshButtons();
        SoundPlayer.getInstance();
        SoundPlayer.playLoseSound();
    }

    public ResetTask(RoomInputHandler handler) {
        this.owner = handler;
    }
}
