package app.farm.screen.listener;

import app.ui.listener.ListenerServerAdapter;

/**
 * Posted to the GL thread by GameMessageHandler.onTopListUpdate once the top list in
 * game.marketData has been replaced, to show that list on the adapter's screen. The panel that
 * shows the top list is not in the source (no UI reads the RankEntry rows), so running it changes
 * nothing yet.
 */
public class ShowRankingTask implements Runnable {

    /** The screen's server listener the top list arrived through. */
    public final ListenerServerAdapter owner;

    public ShowRankingTask(ListenerServerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
