/*
 * Runnable that passes the sell list's playTime and score to the HUD product panel's setPrices,
 * with no sound.
 */
package app.ui.listener;

public class StatsSyncTask implements Runnable {
    public final RoomInputHandler owner;

    @Override
    public void run() {
        owner.screen.getHud().productPanel.setPrices(
                owner.screen.game.sellList.playTime,
                owner.screen.game.sellList.score);
    }

    public StatsSyncTask(RoomInputHandler handler) {
        this.owner = handler;
    }
}
