package app.game.table;

import app.network.Packet;
import d.u.y;

/**
 * Handles one level download; each response ends in exactly one of onFailure or onSuccess.
 */
public class LevelDownloadHandler implements f.c.a.k.c_2 {

    public final DownloadedData data;
    public final Runnable onFailure;
    public final Runnable onSuccess;

    public LevelDownloadHandler(DownloadedData data, Runnable onFailure, Runnable onSuccess) {
        this.data = data;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void handleHttpResponse(f.c.a.k.b response) {
        // Any other response implementation makes this cast throw ClassCastException.
        f.c.a.v.c_2.a r = (f.c.a.v.c_2.a) response;
        int statusCode = r.b.a;
        // Only exactly 200 is accepted; other 2xx codes take the failure path too.
        if (statusCode != 200) {
            y.c_4.v("NetAPITest", "(1)downloadLevelFromServer-An error ocurred since statusCode is not OK");
            onFailure.run();
            return;
        }

        final byte[] levelBytes = r.a();
        // Save the level locally and publish it on the render thread
        y.c_4.k(new Runnable() {
            @Override
            public void run() {
                f.c.a.p.a.i store = ((f.c.a.p.a.i) (y.g));
                store.f("com/game/babylon/level.bin").p(levelBytes, false);
                // Assigned before onSuccess runs, so the callback can read data.level without a
                // null check.
                data.level = new Packet((byte) 7,
                        levelBytes);
                onSuccess.run();
            }
        });
    }

    @Override
    public void failed(Throwable t) {
        y.c_4.v("NetAPITest", "(2)downloadLevelFromServer-An error ocurred since statusCode is not OK");
        t.printStackTrace();
        onFailure.run();
    }
}
