// Stand-in for the game's server (test code, not the real server): a player's progress, the
// machines' upgrades and repairs and the level-up rewards.
package standin.server;

import java.io.IOException;
import java.util.List;

/**
 * The upgrade of a machine to its next level (19: b machine type, b 0 gold | 1 diamonds, paid
 * from the next level's Part prices in GameData), its repair (REPAIR: b machine type, its
 * durability full again) and the level-up reward (LEVEL_UP) a player gets when the exp of a
 * harvest, a machine unlock or a gift code reaches the next level of GameData's level table.
 */
final class Progress {

    /** Upgrade a machine (UpgradeDialog): b machine type, b currency → the same two bytes once done. */
    static final byte UPGRADE_MACHINE = 19;
    /** Repair a machine (b machine type; no reply). The client keeps no id for it: a dispatch case that had no handler left. */
    static final byte REPAIR_MACHINE = 57;
    /**
     * The level-up reward: i level, b n, n × (b kind, b id, i amount), i gold, i diamonds. The
     * client keeps no id for it: a dispatch case that had no handler left.
     */
    static final byte LEVEL_UP = 65;
    /** The reward of each new level: its level times this gold, one diamond, and carrots (home item 1). */
    static final int LEVEL_GOLD = 20, LEVEL_DIAMONDS = 1, LEVEL_CARROTS = 2;
    static final byte CARROT = 1;

    private Progress() {
    }

    /** Something that may change a player's exp. */
    interface Step {
        void run() throws IOException;
    }

    /**
     * 19: the machine of type, unlocked and below its top level, goes up one level for the next
     * level's gold (currency 0) or diamonds (1) → b type, b currency. Refused: no answer.
     */
    static void upgradeMachine(GameServer server, FrameServer.Connection c, Player player, byte type, byte currency) throws IOException {
        if (player == null) return;
        boolean done = false;
        synchronized (player) {
            int i = unlocked(player, type);
            Player.MachineState m = i < 0 ? null : player.machines.get(i);
            List<GameData.Part> parts = m == null ? List.of() : GameData.machine(type).parts();
            if (m != null && m.level() < parts.size()) {
                GameData.Part next = parts.get(m.level());
                done = currency == 0 ? player.gold >= next.offset() : player.diamond >= next.length();
                if (done && currency == 0) player.gold -= next.offset();
                if (done && currency != 0) player.diamond -= next.length();
                if (done) player.machines.set(i, new Player.MachineState(type, (byte) (m.level() + 1), true, m.workTime(), m.buyWorkTime(), m.timeUse(), m.workers(), m.tags()));
            }
        }
        server.log("upgrade machine " + type + " for " + (currency == 0 ? "gold" : "diamonds") + ": " + (done ? "upgraded" : "refused"));
        if (done) c.send(UPGRADE_MACHINE, new Wire.Payload().b(type).b(currency));
    }

    /** REPAIR_MACHINE: the unlocked machine of type gets its level's full durability back. */
    static void repairMachine(GameServer server, Player player, byte type) {
        if (player == null) return;
        boolean done;
        synchronized (player) {
            int i = unlocked(player, type);
            done = i >= 0;
            if (done) {
                Player.MachineState m = player.machines.get(i);
                int full = GameData.machine(type).parts().get(m.level() - 1).stride();
                player.machines.set(i, new Player.MachineState(type, m.level(), true, full, m.buyWorkTime(), m.timeUse(), m.workers(), m.tags()));
            }
        }
        server.log("repair machine " + type + ": " + (done ? "repaired" : "refused"));
    }

    /** The index in the player's machines of its unlocked machine of type (one the game data has), or -1. */
    private static int unlocked(Player player, byte type) {
        for (int i = 0; i < player.machines.size(); i++) {
            Player.MachineState m = player.machines.get(i);
            if (m.id() == type && m.working() && GameData.machine(type) != null) return i;
        }
        return -1;
    }

    /** Runs step; each level the player's exp reaches by it is credited and sent as LEVEL_UP. */
    static void levelUp(GameServer server, FrameServer.Connection c, Player player, Step step) throws IOException {
        int before = player == null ? 0 : GameData.level(player.exp);
        step.run();
        if (player == null) return;
        int after = GameData.level(player.exp);
        for (int level = before + 1; level <= after; level++) {
            synchronized (player) {
                player.gold += LEVEL_GOLD * level;
                player.diamond += LEVEL_DIAMONDS;
                player.addHomeItem(CARROT, LEVEL_CARROTS);
            }
            server.log("'" + player.name + "' reaches level " + level);
            c.send(LEVEL_UP, new Wire.Payload().i(level).b(1).b(GameServer.HOME_ITEMS).b(CARROT).i(LEVEL_CARROTS)
                    .i(LEVEL_GOLD * level).i(LEVEL_DIAMONDS));
        }
    }

    /** Wears out the account's unlocked machine of type (durability 0) and leaves product finished on it. */
    static void wearOut(Player player, byte type, byte product) {
        synchronized (player) {
            for (int i = 0; i < player.machines.size(); i++) {
                Player.MachineState m = player.machines.get(i);
                if (m.id() != type) continue;
                m.tags().add(product);
                player.machines.set(i, new Player.MachineState(type, m.level(), true, 0, m.buyWorkTime(), m.timeUse(), m.workers(), m.tags()));
            }
        }
    }
}
