// Stand-in for the game's info/game server (test code, not the real server): the pots on a
// player's farm: one put from the stock on an empty place and one saved back to it, the crop in
// one fertilized (the fertilizer bought in the shop), one upgraded.
package standin.server;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/** Messages 10, 90, 15, 54 and 12 on a player's record (Player, null before a login: refused); each takes the record's lock. */
final class Pots {

    private Pots() {}

    /**
     * 10: b pot level, b land, b place: one pot of that level from the pot stock (Player.seeds) on
     * the empty place of an open land row; the farm data sent from now on shows it. False, with
     * nothing changed, when the row is locked, the place is taken or the stock has no such pot.
     */
    static boolean place(Player player, byte level, byte land, byte place) {
        if (player == null) return false;
        synchronized (player) {
            if (GameData.pot(level) == null || player.pot(land, place) != null || !openPlace(player, land, place)
                    || !Player.takeStack(player.seeds, level)) return false;
            player.setPot(land, new Player.PotSlot(place, level, (byte) -1, 0, false, (byte) 0, 0));
            return true;
        }
    }

    /**
     * 90 (this project's id): b land, b place: the pot there, with no crop in it, goes back to the
     * pot stock (Player.seeds) and leaves the place empty. No answer; false when refused.
     */
    static boolean save(Player player, byte land, byte place) {
        if (player == null) return false;
        synchronized (player) {
            Player.PotSlot slot = player.pot(land, place);
            if (slot == null || slot.boosterMode() >= 0) return false;
            player.setPot(land, new Player.PotSlot(place, (byte) -1, (byte) -1, 0, false, (byte) 0, 0));
            Player.addStack(player.seeds, slot.level(), 1);
            return true;
        }
    }

    /** A pot saved to the stock. */
    static final byte SAVE = 90;

    /** Whether open land row kind has a place of that index. */
    private static boolean openPlace(Player player, byte kind, byte place) {
        for (Player.Land land : player.lands) {
            if (land.category() == kind && land.active() && land.slots().stream().anyMatch(s -> s.index() == place)) return true;
        }
        return false;
    }

    /**
     * 15: b land, b place, b fertilizer id: takes one of that fertilizer (the player's charges,
     * storeLists 2) and brings the growing crop in that pot its seconds (GameData.BUILDINGS'
     * quantity, the client's speedUpSeconds) nearer to ripe; a guide's waiting crop (Player.guideCrops)
     * starts then, as the client's FertilizerTarget starts it. False, with nothing changed, when
     * there is no growing crop there, no such fertilizer or none in stock.
     */
    static boolean fertilize(Player player, byte land, byte place, byte id) {
        GameData.Building fertilizer = GameData.BUILDINGS.stream().filter(b -> b.id() == id).findFirst().orElse(null);
        if (player == null) return false;
        synchronized (player) {
            Player.PotSlot slot = player.pot(land, place);
            if (fertilizer == null || slot == null || slot.boosterMode() < 0 || player.ripe(slot)
                    || !Player.takeStack(player.storeLists.get(2), id)) return false;
            player.setPot(land, new Player.PotSlot(place, slot.level(), slot.boosterMode(), slot.seconds(), slot.toggled(),
                    slot.boosterIndex(), slot.storedAt() - fertilizer.quantity() * 1000L));
            return true;
        }
    }

    /**
     * 54: b fertilizer id: one of that fertilizer bought for its price in its currency (1 gold, 2
     * diamonds) into the player's charges (storeLists 2) → b id. Unknown, or the player short: no
     * answer (the client has checked the price and shown its own message).
     */
    static boolean buyFertilizer(FrameServer.Connection c, Player player, byte id) throws IOException {
        GameData.Building fertilizer = GameData.BUILDINGS.stream().filter(b -> b.id() == id).findFirst().orElse(null);
        if (player == null || fertilizer == null) return false;
        synchronized (player) {
            if (fertilizer.kind() == 1 && player.gold >= fertilizer.price()) {
                player.gold -= fertilizer.price();
            } else if (fertilizer.kind() == 2 && player.diamond >= fertilizer.price()) {
                player.diamond -= fertilizer.price();
            } else {
                return false;
            }
            Player.addStack(player.storeLists.get(2), id, 1);
        }
        c.send(BUY_FERTILIZER, new Wire.Payload().b(id));
        return true;
    }

    /** The shop's fertilizer purchase and its answer. */
    static final byte BUY_FERTILIZER = 54;

    /**
     * 12: b land, b place: upgrades the pot there to the next level (GameData.POT_LEVELS) with
     * that level's success rate when the player has its gold (goldUpgrade) and materials. The
     * materials go either way; the gold taken is the goldUpgrade of the level the pot then has, as
     * the client counts it → b land, b place, z levelled up. No pot there, no next level, or the
     * player short: nothing changes and no answer (the client checks the same before it asks).
     */
    static boolean upgrade(FrameServer.Connection c, Player player, byte land, byte place) throws IOException {
        Boolean up = player == null ? null : levelUp(player, land, place);
        if (up != null) c.send(GameServer.UPGRADE_POT, new Wire.Payload().b(land).b(place).z(up));
        return up != null;
    }

    /** The upgrade of message 12: whether the pot levelled up, or null when refused. */
    private static Boolean levelUp(Player player, byte land, byte place) {
        synchronized (player) {
            Player.PotSlot slot = player.pot(land, place);
            GameData.PotLevel next = slot == null ? null : GameData.pot((byte) (slot.level() + 1));
            if (next == null || player.gold < next.goldUpgrade()) return null;
            for (GameData.Req req : next.requirements()) {
                if (Player.amount(stock(player, req.kind()), req.tier()) < req.rank()) return null;
            }
            for (GameData.Req req : next.requirements()) Player.addStack(stock(player, req.kind()), req.tier(), -req.rank());
            boolean up = ThreadLocalRandom.current().nextInt(100) < next.successRate();
            if (up) player.setPot(land, new Player.PotSlot(place, next.level(), slot.boosterMode(), slot.seconds(), slot.toggled(), slot.boosterIndex(), slot.storedAt()));
            player.gold -= (up ? next : GameData.pot(slot.level())).goldUpgrade();
            return up;
        }
    }

    /**
     * The stock a pot requirement of this kind counts (the client's DataManager.removeSubItem): 0
     * crops, 1 goods, 2 pots, 3 to 7 the five lists after the spare stats.
     */
    static List<Player.Stack> stock(Player player, byte kind) {
        return kind == 0 ? player.homeItems : kind == 1 ? player.petItems : kind == 2 ? player.seeds : player.storeLists.get(kind - 3);
    }
}
