// Stand-in for the game's server (test code, not the real server): the running event that a login
// tells, with the link of its reward picture on the stand-in's own HTTP server.
package standin.server;

import java.io.IOException;

/**
 * EVENT: i event items the player holds, U title, U currency, U reward picture URL, b n reward
 * groups (none here). The client keeps no id for it: the id is this project's choice. The land
 * select screen downloads the picture and the storehouse's event tab shows it.
 */
final class Events {

    static final byte EVENT = 7;
    static final String TITLE = "Harvest festival", CURRENCY = "festival coins", IMAGE = "festival-reward.png";

    private Events() {
    }

    /** After a login, before the profile that opens the land select screen: the event and its picture's link. */
    static void login(FrameServer.Connection c, String httpBase) throws IOException {
        c.send(EVENT, new Wire.Payload().i(0).u(TITLE).u(CURRENCY).u(httpBase + "/img/" + IMAGE).count(0));
    }
}
