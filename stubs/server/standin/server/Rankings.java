// Stand-in for the game's info/game server (test code, not the real server): the thieves ranking
// and the weekly claim of a ranking's place.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToLongFunction;

/**
 * The thefts each player has made (a crop taken from another's farm, message 28), the thieves
 * ranking (48) ordered by them, and the weekly claim (47) of the place a player holds in one of
 * RankDialog's rankings: level, gold, thefts, or level among the player and its friends.
 */
final class Rankings {

    static final byte THIEVES = 48, CLAIM = 47;
    /** The claim's byte for each tab (RankDialog: level 3, rich 2, friends 5, thieves 4). */
    static final byte CLAIM_LEVEL = 3, CLAIM_RICH = 2, CLAIM_FRIENDS = 5, CLAIM_THIEVES = 4;

    /** Thefts by user id. */
    private final Map<Integer, Integer> thefts = new ConcurrentHashMap<>();
    /** The tabs each player (user id) has claimed this week. */
    private final Map<Integer, Set<Byte>> claimed = new ConcurrentHashMap<>();

    void stole(Player thief) {
        thefts.merge(thief.userId, 1, Integer::sum);
    }

    int thefts(Player p) {
        return thefts.getOrDefault(p.userId, 0);
    }

    /** 48 → b n, n × (i userId, U name, i thefts, U Facebook id (none here), b gender), most thefts first, at most 100. */
    void thieves(FrameServer.Connection c, List<Player> players) throws IOException {
        send(c, THIEVES, players, this::thefts);
    }

    /**
     * A ranking of type (45 level, 46 rich, 48 thieves): b n, then per player (highest by first, at
     * most 100) i userId, U name, i its value, U Facebook id (none here), b gender (the avatar picture).
     */
    static void send(FrameServer.Connection c, byte type, List<Player> players, ToLongFunction<Player> by) throws IOException {
        List<Player> ranked = ranked(players, by);
        Wire.Payload reply = new Wire.Payload().count(ranked.size());
        for (Player p : ranked) {
            synchronized (p) {
                reply.i(p.userId).u(p.name).i((int) Math.min(by.applyAsLong(p), Integer.MAX_VALUE)).u("").b(p.gender);
            }
        }
        c.send(type, reply);
    }

    /**
     * 47: b tab → b that tab, claimed: the player holds a place in that tab's ranking of the
     * stand-in's players, once a week for each tab; 0 for a tab already claimed or an unknown one.
     */
    void claim(GameServer server, FrameServer.Connection c, Player player, byte tab) throws IOException {
        if (player == null) return;
        List<Player> players = server.accounts().players();
        ToLongFunction<Player> by = switch (tab) {
            case CLAIM_LEVEL -> Player::level;
            case CLAIM_RICH -> p -> p.gold;
            case CLAIM_THIEVES -> this::thefts;
            case CLAIM_FRIENDS -> Player::level;
            default -> null;
        };
        if (tab == CLAIM_FRIENDS) {
            Set<Integer> circle = new HashSet<>();
            synchronized (player) {
                circle.addAll(player.friends);
            }
            circle.add(player.userId);
            players.removeIf(p -> !circle.contains(p.userId));
        }
        int place = by == null ? 0 : ranked(players, by).indexOf(player) + 1;
        if (!claimed.computeIfAbsent(player.userId, id -> ConcurrentHashMap.newKeySet()).add(tab)) place = 0;
        server.log("weekly claim " + tab + " by '" + player.name + "': place " + place);
        c.send(CLAIM, new Wire.Payload().b(place > 0 ? tab : 0));
    }

    private static List<Player> ranked(List<Player> players, ToLongFunction<Player> by) {
        List<Player> ranked = new ArrayList<>(players);
        ranked.sort(Comparator.comparingLong(by).reversed());
        return ranked.subList(0, Math.min(ranked.size(), 100));
    }
}
