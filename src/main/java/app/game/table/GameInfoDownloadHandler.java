/*
 * Follows the same flow as the achievement download, but for game info. A 200 response has its
 * body saved to a local file and wrapped in a Packet stored in DownloadedData.gameInfo, followed
 * by onSuccess, all on the render thread.
 */
package app.game.table;

import app.network.Packet;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidFiles;

public class GameInfoDownloadHandler implements Net.HttpResponseListener {

    public final DownloadedData data;
    public final Runnable onFailure;
    public final Runnable onSuccess;

    public GameInfoDownloadHandler(DownloadedData data, Runnable onFailure, Runnable onSuccess) {
        this.data = data;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse response) {
        Net.HttpResponse r = response;
        int statusCode = r.getStatus().getStatusCode();

        // Non-200 responses run onFailure straight away on the network thread, rather than posting
        // it to the render thread as the success path does.
        if (statusCode != 200) {
            Gdx.app.error("NetAPITest", "(3)downloadGameInfoFromServer An error ocurred since statusCode is not OK");
            onFailure.run();
            return;
        }
        final byte[] bs = r.getResult();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((AndroidFiles) Gdx.files).local("com/game/babylon/gameinfo.bin").writeBytes(bs, false);
                data.gameInfo = new Packet((byte) 3,
                        bs);
                onSuccess.run();
            }
        });
    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.error("NetAPITest", "(4)downloadGameInfoFromServer An error ocurred since statusCode is not OK");
        onFailure.run();
    }

    @Override
    public void cancelled() {
    }
}
