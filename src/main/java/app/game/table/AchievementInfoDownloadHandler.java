package app.game.table;

import app.network.Packet;
import d.u.y;

/**
 * Same flow as the level handler, writing achievementinfo.bin and storing a Packet of type 9.
 */
public class AchievementInfoDownloadHandler implements f.c.a.k.c_2 {

    public final DownloadedData data;
    public final Runnable onFailure;
    public final Runnable onSuccess;

    public AchievementInfoDownloadHandler(DownloadedData data, Runnable onFailure, Runnable onSuccess) {
        this.data = data;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void handleHttpResponse(f.c.a.k.b response) {
        f.c.a.v.c_2.a r = (f.c.a.v.c_2.a) response;
        int statusCode = r.b.a;
        // A non-200 status skips both the file write and the field update.
        if (statusCode != 200) {
            y.c_4.v("NetAPITest", "5)downloadAchievementInfoFromServer An error ocurred since statusCode is not OK");
            onFailure.run();
            return;
        }
        final byte[] bs = r.a();
        y.c_4.k(new Runnable() {
            @Override
            public void run() {
                f.c.a.p.a.i store = ((f.c.a.p.a.i) (y.g));
                store.f("com/game/babylon/achievementinfo.bin").p(bs, false);
                // Written before onSuccess runs, so the callback never sees it null on this path.
                data.achievementInfo = new Packet((byte) 9,
                        bs);
                onSuccess.run();
            }
        });
    }

    @Override
    public void failed(Throwable t) {
        y.c_4.v("NetAPITest", "6)downloadAchievementInfoFromServer An error ocurred since statusCode is not OK");
        onFailure.run();
    }
}
