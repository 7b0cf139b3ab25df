// Stand-in for the game's server (test code, not the real server): a player's farm diary, the
// entry that another player's visit to the farm writes in it and the notice of a new entry, and
// the notice of the mailbox's letters not opened yet.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A new diary entry (NEW_DIARY: i id, U text, U time) told to its player: each one not opened yet
 * at login, and one when another player's visit writes it. The client keeps no id for it: a
 * dispatch case that had no handler left. The mailbox shows its diary tab once an entry has been
 * told.
 */
final class Social {

    static final byte NEW_DIARY = 77;
    /**
     * A mailbox letter not opened yet (NEW_LETTER: i id, U sender, U sent at, U text), told at
     * login; the client keeps no id for it either. The mailbox shows its letters tab once one has
     * been told.
     */
    static final byte NEW_LETTER = 80;

    private Social() {
    }

    /** After a login (player null: refused): the diary entries not opened yet, oldest first. */
    static void login(FrameServer.Connection c, Player player) throws IOException {
        if (player == null) return;
        List<Player.Mail> entries = new ArrayList<>(), letters = new ArrayList<>();
        synchronized (player) {
            for (Player.Mail m : player.diary) if (!m.read) entries.add(0, m);
            for (Player.Mail m : player.mails) if (!m.read) letters.add(0, m);
        }
        for (Player.Mail m : entries) tell(c, m);
        for (Player.Mail m : letters) c.send(NEW_LETTER, new Wire.Payload().i(m.id).u(m.sender).u(m.sentAt).u(m.text));
    }

    /**
     * 50 from visitor (null before a login) to the farm of owner (null: none): an entry in the
     * owner's diary, told at once when the owner is logged in (ownerConnection, else null).
     */
    static void visited(GameServer server, Player visitor, Player owner, FrameServer.Connection ownerConnection) throws IOException {
        if (visitor == null || owner == null || visitor == owner) return;
        int id = server.addMail(owner, null, visitor.name + " đã ghé thăm nông trại của bạn");
        Player.Mail entry = null;
        synchronized (owner) {
            for (Player.Mail m : owner.diary) if (m.id == id) entry = m;
        }
        if (ownerConnection != null && entry != null) tell(ownerConnection, entry);
    }

    private static void tell(FrameServer.Connection c, Player.Mail m) throws IOException {
        c.send(NEW_DIARY, new Wire.Payload().i(m.id).u(m.text).u(m.sentAt));
    }
}
