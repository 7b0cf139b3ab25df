/*
 * Success callback for a level download: it passes the level packet just stored in
 * achievementLoader to onIntArrayReceived, then records the requested levelId as the box panel's
 * version level.
 */
package app.game.table;

public class LevelDownloadSuccess implements Runnable {

    public final LevelDownloadRequest request;

    public LevelDownloadSuccess(LevelDownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {

        GameMessageHandler handler = request.handler;
        
        handler.onIntArrayReceived(handler.achievementLoader.level);
        handler.game.boxPanel.setVersionLevel(request.levelId);
        System.out.println("#################DOWNLOAD level info from server");
    }
}
