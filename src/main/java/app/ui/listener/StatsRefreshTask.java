/*
 * Runnable that passes the sell list's playTime and score to the product panel's setPrices, then
 * plays the lose sound; StatsSyncTask does the same without the sound.
 */
package app.ui.listener;

import app.farm.SoundPlayer;

public class StatsRefreshTask implements Runnable {
    public final RoomInputHandler owner;

    @Override
    public void run() {
        owner.screen.getHud().productPanel.setPrices(
                owner.screen.game.sellList.playTime,
                owner.screen.game.sellList.score);
        SoundPlayer.getInstance();
        SoundPlayer.playLoseSound();
    }

    public StatsRefreshTask(RoomInputHandler handler) {
        this.owner = handler;
    }
}
