// Stand-in for the game's info/game server (test code, not the real server): the god pea tree's
// quests.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The god pea tree's quests (GameData.TREE_QUESTS) and each player's progress on them
 * (Player.questProgress): the list the tree's quests button asks for (110), and a quest whose goal
 * is met told to the player (35, this project's id). Access is synchronised on the player.
 */
final class TreeQuests {

    static final byte LIST = 110, DONE = 35;
    /** Quest type 0: a daily order delivered on the order board (Deliveries). */
    static final byte DAILY_ORDER = 0;

    private TreeQuests() {
    }

    /** 110 → b 0 (unread), b count, then per quest b type, i progress, b type, i goal. */
    static void list(GameServer server, FrameServer.Connection c, Player player) throws IOException {
        if (player == null) return;
        Wire.Payload reply = new Wire.Payload().b(0).b(GameData.TREE_QUESTS.size());
        synchronized (player) {
            for (GameData.Quest q : GameData.TREE_QUESTS) reply.b(q.type()).i(progress(player, q)).b(q.type()).i(q.target());
        }
        server.log("tree quests of " + player.name);
        c.send(LIST, reply);
    }

    /**
     * One more of quest type type done by the player; each quest of that type whose goal is met by
     * it is told: 35 → b its number (from 1), i type, b 0, b 0, i progress, i goal, i 0, i 0.
     */
    static void progress(GameServer server, FrameServer.Connection c, Player player, byte type) throws IOException {
        List<Wire.Payload> done = new ArrayList<>();
        synchronized (player) {
            int now = player.questProgress.merge(type, 1, Integer::sum);
            for (int i = 0; i < GameData.TREE_QUESTS.size(); i++) {
                GameData.Quest q = GameData.TREE_QUESTS.get(i);
                if (q.type() == type && now == q.target()) done.add(new Wire.Payload().b(i + 1).i(type).b(0).b(0).i(now).i(q.target()).i(0).i(0));
            }
        }
        for (Wire.Payload p : done) {
            server.log("tree quest of type " + type + " done by " + player.name);
            c.send(DONE, p);
        }
    }

    /** Whether every quest of the tree is met by the player. */
    static boolean allMet(Player player) {
        synchronized (player) {
            return GameData.TREE_QUESTS.stream().allMatch(q -> progress(player, q) >= q.target());
        }
    }

    private static int progress(Player player, GameData.Quest q) {
        return player.questProgress.getOrDefault(q.type(), 0);
    }
}
