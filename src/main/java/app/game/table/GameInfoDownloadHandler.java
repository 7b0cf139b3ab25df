package app.game.table;

import app.network.Packet;
import d.u.y;

/**
 * Same flow as LevelDownloadHandler, but writes gameinfo.bin and stores a Packet of type 3.
 */
public class GameInfoDownloadHandler implements f.c.a.k.c_2 {

    public final DownloadedData data;
    public final Runnable onFailure;
    public final Runnable onSuccess;

    public GameInfoDownloadHandler(DownloadedData data, Runnable onFailure, Runnable onSuccess) {
        this.data = data;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void handleHttpResponse(f.c.a.k.b response) {
        f.c.a.v.c_2.a r = (f.c.a.v.c_2.a) response;
        int statusCode = r.b.a;

        // Any status other than 200, including other 2xx codes, calls onFailure and writes
        // nothing.
        if (statusCode != 200) {
            y.c_4.v("NetAPITest", "(3)downloadGameInfoFromServer An error ocurred since statusCode is not OK");
            onFailure.run();
            return;
        }
        final byte[] bs = r.a();
        y.c_4.k(new Runnable() {
            @Override
            public void run() {
                f.c.a.p.a.i store = ((f.c.a.p.a.i) (y.g));
                store.f("com/game/babylon/gameinfo.bin").p(bs, false);
                // Set before onSuccess so the callback always sees a non-null gameInfo.
                data.gameInfo = new Packet((byte) 3,
                        bs);
                onSuccess.run();
            }
        });
    }

    @Override
    public void failed(Throwable t) {
        y.c_4.v("NetAPITest", "(4)downloadGameInfoFromServer An error ocurred since statusCode is not OK");
        onFailure.run();
    }
}
