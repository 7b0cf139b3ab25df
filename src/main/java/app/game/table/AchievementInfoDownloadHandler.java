/*
 * Downloads the achievement data over HTTP. On a 200 response it saves the body to a local file,
 * stores it as a Packet in the shared DownloadedData and then calls onSuccess. Any other status,
 * or a transport failure, logs an error and calls onFailure. Cancellation calls neither callback.
 */
package app.game.table;

import app.network.Packet;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidFiles;

public class AchievementInfoDownloadHandler implements Net.HttpResponseListener {

    public final DownloadedData data;
    public final Runnable onFailure;
    public final Runnable onSuccess;

    public AchievementInfoDownloadHandler(DownloadedData data, Runnable onFailure, Runnable onSuccess) {
        this.data = data;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse response) {
        Net.HttpResponse r = response;
        int statusCode = r.getStatus().getStatusCode();
        if (statusCode != 200) {
            Gdx.app.error("NetAPITest", "5)downloadAchievementInfoFromServer An error ocurred since statusCode is not OK");
            onFailure.run();
            return;
        }
        // The body is read here, on the network callback thread, because the response is only
        // usable inside handleHttpResponse.
        final byte[] bs = r.getResult();
        // The file write, the field assignment and onSuccess run later on the render thread, so
        // onSuccess sees achievementInfo already set.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((AndroidFiles) Gdx.files).local("com/game/babylon/achievementinfo.bin").writeBytes(bs, false);
                data.achievementInfo = new Packet((byte) 9,
                        bs);
                onSuccess.run();
            }
        });
    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.error("NetAPITest", "6)downloadAchievementInfoFromServer An error ocurred since statusCode is not OK");
        onFailure.run();
    }

    @Override
    public void cancelled() {
    }
}
