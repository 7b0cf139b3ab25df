/*
 * Failure callback for a level download: it sets the box panel's version level to -1, disconnects
 * the shared network client and hides the shop.
 */
package app.game.table;

import app.network.NetworkClient;

public class LevelDownloadFailure implements Runnable {

    public final LevelDownloadRequest request;

    public LevelDownloadFailure(LevelDownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        GameMessageHandler handler = request.handler;
        handler.game.boxPanel.setVersionLevel((byte)-1);

        NetworkClient.getInstance().disconnect();
        handler.game.hideShop();
    }
}
