// Stand-in for the game's server (test code, not the real server): the achievements' rewards, a
// player's progress towards them and the claim of a reward whose goal is met.
package standin.server;

import java.io.IOException;

/**
 * Each achievement of GameData.ACHIEVEMENTS (the ones achievementinfo.txt serves) is the task type
 * of its place in that list, from 1, with three tiers whose goals are its first three targets.
 * The reward table (REWARDS: b n, n × (b group, b tier, U name, i goal, reward, reward), a reward
 * being b 0, b currency, i amount) goes out before each achievement status (84); a claim (85: b
 * type, b tier) of a met goal not claimed yet, its earlier tiers claimed, credits both rewards and
 * is answered with CLAIMED (b type, b tier). The client keeps no id for either answer: they are
 * dispatch cases that had no handler left.
 */
final class Achievements {

    static final byte CLAIM = 85, CLAIMED = 86, REWARDS = 89;
    /** A goal met (b group, b tier): the client keeps no id for it, a dispatch case that had no handler left. */
    static final byte DONE = 74;
    /** The task type of the harvest achievement (GameData.ACHIEVEMENTS' first, "Harvest crops"), which a harvest's crops count towards. */
    static final byte HARVESTS = 1;
    /** The client's currencies: 1 gold, 2 diamonds, 3 exp. */
    private static final byte GOLD = 1, DIAMONDS = 2, EXP = 3;
    /** Each tier's two rewards: gold, then the second currency and its amount. */
    private static final int[] TIER_GOLD = {100, 300, 1000};
    private static final byte[] TIER_SECOND = {EXP, DIAMONDS, DIAMONDS};
    private static final int[] TIER_SECOND_AMOUNT = {10, 2, 5};

    private Achievements() {
    }

    /** The reward table, three entries an achievement in task type order. */
    static void rewards(FrameServer.Connection c) throws IOException {
        Wire.Payload p = new Wire.Payload().count(GameData.ACHIEVEMENTS.size() * 3);
        for (GameData.Achievement a : GameData.ACHIEVEMENTS) {
            for (int tier = 1; tier <= 3; tier++) {
                p.b(a.group()).b(tier).u(a.name()).i(a.targets()[tier - 1])
                        .b(0).b(GOLD).i(TIER_GOLD[tier - 1])
                        .b(0).b(TIER_SECOND[tier - 1]).i(TIER_SECOND_AMOUNT[tier - 1]);
            }
        }
        c.send(REWARDS, p);
    }

    /** 85 from a player (null before a login). */
    static void claim(GameServer server, FrameServer.Connection c, Player player, byte type, byte tier) throws IOException {
        if (player == null) return;
        if (type < 1 || type > GameData.ACHIEVEMENTS.size() || tier < 1 || tier > 3) {
            server.log("claim of unknown achievement " + type + " tier " + tier + ", ignored");
            return;
        }
        int goal = GameData.ACHIEVEMENTS.get(type - 1).targets()[tier - 1];
        synchronized (player) {
            int at = find(player, type);
            Player.AchievementState s = at < 0 ? null : player.achievements.get(at);
            boolean[] claimed = s == null ? new boolean[3] : new boolean[] {s.claimed(), s.hidden(), s.exclusive()};
            if (s == null || s.progress() < goal || claimed[tier - 1] || (tier > 1 && !claimed[tier - 2])) {
                server.log("'" + player.name + "' claims achievement " + type + " tier " + tier + " not due, ignored");
                return;
            }
            claimed[tier - 1] = true;
            player.achievements.set(at, new Player.AchievementState(s.id(), type, s.progress(), claimed[0], claimed[1], claimed[2]));
            player.gold += TIER_GOLD[tier - 1];
            if (TIER_SECOND[tier - 1] == DIAMONDS) player.diamond += TIER_SECOND_AMOUNT[tier - 1];
            else player.exp += TIER_SECOND_AMOUNT[tier - 1];
        }
        c.send(CLAIMED, new Wire.Payload().b(type).b(tier));
    }

    /**
     * Sets the player's progress towards the achievement of this task type (its claims stay). Each
     * tier's goal that the new progress meets and the old did not is told to the player on
     * connection c (null: not logged in) as DONE (b group, b tier).
     */
    static void setProgress(FrameServer.Connection c, Player player, byte type, int progress) throws IOException {
        int before = 0;
        synchronized (player) {
            int at = find(player, type);
            if (at < 0) {
                player.achievements.add(new Player.AchievementState(type, type, progress, false, false, false));
            } else {
                Player.AchievementState s = player.achievements.get(at);
                before = s.progress();
                player.achievements.set(at, new Player.AchievementState(s.id(), type, progress, s.claimed(), s.hidden(), s.exclusive()));
            }
        }
        GameData.Achievement a = type < 1 || type > GameData.ACHIEVEMENTS.size() ? null : GameData.ACHIEVEMENTS.get(type - 1);
        for (int tier = 1; c != null && a != null && tier <= 3; tier++) {
            if (before < a.targets()[tier - 1] && progress >= a.targets()[tier - 1]) c.send(DONE, new Wire.Payload().b(a.group()).b(tier));
        }
    }

    /** Adds amount to the player's progress towards the achievement of this task type, as setProgress sets it. */
    static void add(FrameServer.Connection c, Player player, byte type, int amount) throws IOException {
        int progress;
        synchronized (player) {
            int at = find(player, type);
            progress = at < 0 ? 0 : player.achievements.get(at).progress();
        }
        setProgress(c, player, type, progress + amount);
    }

    /** The index of the player's state of this task type (its level byte), or -1. */
    private static int find(Player player, byte type) {
        for (int i = 0; i < player.achievements.size(); i++) {
            if (player.achievements.get(i).level() == type) return i;
        }
        return -1;
    }
}
