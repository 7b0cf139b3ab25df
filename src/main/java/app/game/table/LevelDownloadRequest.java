/*
 * Starts a level download. It binds a LevelDownloadSuccess and a LevelDownloadFailure to this
 * request and passes them to a LevelDownloadHandler that fills the handler's achievementLoader. It
 * then sends a GET for levelinfo.txt under the configured files URL. run returns at once, and the
 * outcome arrives only through those callbacks.
 */
package app.game.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidNet;

public class LevelDownloadRequest implements Runnable{
    public final GameMessageHandler handler;
    public final byte levelId;

    public LevelDownloadRequest(GameMessageHandler handler, byte levelId) {
        this.handler = handler;
        this.levelId = levelId;
    }
    
    public void run() {

        DownloadedData downloaded = handler.achievementLoader;
        LevelDownloadSuccess success = new LevelDownloadSuccess(this);
        LevelDownloadFailure failure = new LevelDownloadFailure(this);

        final Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setUrl(app.config.GameConfig.filesUrl + "levelinfo.txt");

        System.out.println(app.config.GameConfig.filesUrl + "levelinfo.txt");

        LevelDownloadHandler dataHandler = new LevelDownloadHandler(downloaded,
                failure,success);
        ((AndroidNet) Gdx.net).sendHttpRequest(httpRequest, dataHandler);

    }

}
