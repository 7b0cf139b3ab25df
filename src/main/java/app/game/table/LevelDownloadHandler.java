/*
 * Receives the level download. On a 200 response it saves the body to a local file, wraps it in a
 * Packet in DownloadedData.level and then runs onSuccess, all on the render thread. A non-200
 * status or a transport failure is logged and runs onFailure on the calling thread; cancellation
 * runs neither callback.
 */
package app.game.table;

import app.network.Packet;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidFiles;

public class LevelDownloadHandler implements Net.HttpResponseListener {

    public final DownloadedData data;
    public final Runnable onFailure;
    public final Runnable onSuccess;

    public LevelDownloadHandler(DownloadedData data, Runnable onFailure, Runnable onSuccess) {
        this.data = data;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse response) {
        Net.HttpResponse r = response;
        int statusCode = r.getStatus().getStatusCode();
        if (statusCode != 200) {
            Gdx.app.error("NetAPITest", "(1)downloadLevelFromServer-An error ocurred since statusCode is not OK");
            onFailure.run();
            return;
        }

        // The body must be read here, because the response is only valid inside this callback.
        final byte[] levelBytes = r.getResult();
        // Save the level locally and publish it on the render thread
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                AndroidFiles store = ((AndroidFiles) (Gdx.files));
                store.local("com/game/babylon/level.bin").writeBytes(levelBytes, false);
                data.level = new Packet((byte) 7,
                        levelBytes);
                // This runs after data.level is set, which LevelDownloadSuccess relies on when it
                // reads the packet.
                onSuccess.run();
            }
        });
    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.error("NetAPITest", "(2)downloadLevelFromServer-An error ocurred since statusCode is not OK");
        t.printStackTrace();
        onFailure.run();
    }

    @Override
    public void cancelled() {
    }
}
