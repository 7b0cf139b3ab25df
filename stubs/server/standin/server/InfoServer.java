// Stand-in for the game's info/game server (test code, not the real server): the info ("select
// server") server, which lists the game servers.
package standin.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

/**
 * Answers type 0 with the server list as InfoMessageHandler reads it: b count, then per entry
 * b pcode, U name, z inUse, U host, s port. Pings are echoed; other types are logged and ignored.
 */
final class InfoServer extends FrameServer {

    /** One game server entry; port must fit the client's signed short. */
    record Entry(byte pcode, String name, String host, int port, GameServer server) {}

    private final List<Entry> entries;

    InfoServer(ServerSocket listener, List<Entry> entries) {
        super("info", listener);
        for (Entry e : entries) {
            if (e.port() < 1 || e.port() > Short.MAX_VALUE) {
                throw new IllegalArgumentException("game port " + e.port() + " does not fit the client's signed short");
            }
        }
        this.entries = List.copyOf(entries);
        startAccepting();
    }

    @Override
    void onFrame(Connection connection, Wire.Frame frame) throws IOException {
        if (frame.type() != 0) {
            log("unknown type " + frame.type() + " ignored");
            return;
        }
        Wire.Payload list = new Wire.Payload().count(entries.size());
        for (Entry e : entries) {
            list.b(e.pcode()).u(e.name()).z(e.server().isRunning()).u(e.host()).s(e.port());
        }
        connection.send((byte) 0, list);
    }
}
