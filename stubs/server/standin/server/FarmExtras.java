// Stand-in for the game's info/game server (test code, not the real server): the farm's extras,
// the decorations on the land rows' clouds.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A land row's decoration places (its sockets: place, decoration id or -1) and the decorations
 * put there from the item store's decoration stock (Player.storeLists index 3, the client's
 * Storage.resources); god pea trees planted in pots from the player's god pea seeds
 * (Player.godPeas) and their harvest. Access is synchronised on the player.
 */
final class FarmExtras {

    /** The decoration stock among the item store's lists, as the profile writes them. */
    static final int DECORATIONS = 3;
    /** The decorations' stock kind (Pots.stock), the shop's purchase of one (Player.buyItem). */
    static final byte STOCK = 6;
    /**
     * The decoration place of every land row: its last pot place, which a new row leaves without a
     * pot (GameData.START_POTS); the client draws both at the place's x.
     */
    static final byte DECOR_PLACE = GameData.POT_PLACES - 1;

    private FarmExtras() {
    }

    /** The sockets a new land row starts with: its decoration place, empty. */
    static List<Player.Socket> decorPlaces() {
        List<Player.Socket> sockets = new ArrayList<>();
        sockets.add(new Player.Socket(DECOR_PLACE, (byte) -1));
        return sockets;
    }

    /**
     * 42: b decoration id, b land row, b place: one decoration of that id from the stock stands in
     * the empty decoration place of the open land row from now (the profile's sockets carry it).
     * False, with nothing changed, when the row is locked or has no such empty place, or the
     * stock has none.
     */
    static boolean decorate(Player player, byte id, byte land, byte place) {
        synchronized (player) {
            Player.Land row = row(player, land);
            int i = row == null || !row.active() ? -1 : socket(row, place);
            if (i < 0 || row.sockets().get(i).tag() != -1 || !take(player.storeLists.get(DECORATIONS), id)) return false;
            row.sockets().set(i, new Player.Socket(place, id));
            return true;
        }
    }

    /**
     * 41: b land row, b place: the decoration standing there goes back into the stock and the
     * place is empty again. False, with nothing changed, when none stands there.
     */
    static boolean undecorate(Player player, byte land, byte place) {
        synchronized (player) {
            Player.Land row = row(player, land);
            int i = row == null ? -1 : socket(row, place);
            if (i < 0 || row.sockets().get(i).tag() == -1) return false;
            giveDecorations(player, row.sockets().get(i).tag(), 1);
            row.sockets().set(i, new Player.Socket(place, (byte) -1));
            return true;
        }
    }

    /** The decoration id in place of land row land, -1 for an empty place, -2 when there is no such place. */
    static int decoration(Player player, byte land, byte place) {
        synchronized (player) {
            Player.Land row = row(player, land);
            int i = row == null ? -1 : socket(row, place);
            return i < 0 ? -2 : row.sockets().get(i).tag();
        }
    }

    /** The player's land row of kind land, or null. */
    private static Player.Land row(Player player, byte land) {
        for (Player.Land row : player.lands) if (row.category() == land) return row;
        return null;
    }

    /** The index of the decoration place place among the row's sockets, or -1. */
    private static int socket(Player.Land row, byte place) {
        for (int i = 0; i < row.sockets().size(); i++) if (row.sockets().get(i).pos() == place) return i;
        return -1;
    }

    /** Adds amount decorations of id to the player's stock. */
    static void giveDecorations(Player player, byte id, int amount) {
        synchronized (player) {
            List<Player.Stack> stock = player.storeLists.get(DECORATIONS);
            int have = Player.amount(stock, id);
            stock.removeIf(s -> s.id() == id);
            stock.add(new Player.Stack(id, have + amount));
        }
    }

    /**
     * 109: i god pea seed id, b land row, b place: the seed leaves the player's god peas and grows
     * as a tree in that pot (a countdown pot, booster mode -2, in the profile), when the pot is
     * empty and no other tree grows on the farm (the client allows one). The tree is grown at
     * once, as the client counts it (no grow time reaches it: GodPeaInfo). False, with nothing
     * changed, otherwise.
     */
    static boolean plantGodPea(Player player, int id, byte land, byte place) {
        synchronized (player) {
            Player.PotSlot slot = player.pot(land, place);
            boolean seed = player.godPeas.stream().anyMatch(g -> g.id() == id);
            if (slot == null || slot.boosterMode() != -1 || !seed || tree(player) != null) return false;
            player.godPeas.removeIf(g -> g.id() == id);
            player.setPot(land, new Player.PotSlot(place, slot.level(), (byte) -2, 0, false, (byte) 0, System.currentTimeMillis()));
            return true;
        }
    }

    /**
     * 111: b land row, b place: the god pea tree in that pot, grown or with its quests all met
     * (TreeQuests), is harvested and the pot is empty again; returns the pot's level (the reply's
     * plot type), or -1, with nothing changed, when no such tree stands there.
     */
    static byte harvestGodPea(Player player, byte land, byte place) {
        synchronized (player) {
            Player.PotSlot slot = player.pot(land, place);
            if (slot == null || slot.boosterMode() != -2 || slot.secondsLeft() > 0 && !TreeQuests.allMet(player)) return -1;
            player.setPot(land, new Player.PotSlot(place, slot.level(), (byte) -1, 0, false, (byte) 0, 0));
            return slot.level();
        }
    }

    /** 109 from c (player null before a login): planted → i id, b 0 (unread by the client), b land, b place; refused → no reply. */
    static void plantGodPea(GameServer server, FrameServer.Connection c, Player player, int id, byte land, byte place) throws IOException {
        boolean planted = player != null && plantGodPea(player, id, land, place);
        server.log("plant god pea " + id + " in land " + land + " place " + place + ": " + (planted ? "planted" : "refused"));
        if (planted) c.send(GameServer.PLANT_GOD_PEA, new Wire.Payload().i(id).b(0).b(land).b(place));
    }

    /** 111 from c: harvested → b land, b place, b pot level; refused → no reply. */
    static void harvestGodPea(GameServer server, FrameServer.Connection c, Player player, byte land, byte place) throws IOException {
        byte level = player == null ? -1 : harvestGodPea(player, land, place);
        server.log("harvest god pea in land " + land + " place " + place + ": " + (level != -1 ? "harvested" : "refused"));
        if (level != -1) c.send(GameServer.HARVEST_GOD_PEA, new Wire.Payload().b(land).b(place).b(level));
    }

    /** The pot of the player's god pea tree as {land row, place}, or null when none grows. */
    static byte[] tree(Player player) {
        synchronized (player) {
            for (Player.Land row : player.lands) {
                for (Player.PotSlot s : row.slots()) if (s.level() != -1 && s.boosterMode() == -2) return new byte[] {row.category(), s.index()};
            }
            return null;
        }
    }

    /** A god pea tree growing for seconds from now in the pot in place of land row land; false when there is no pot. */
    static boolean growGodPea(Player player, byte land, byte place, int seconds) {
        synchronized (player) {
            Player.PotSlot slot = player.pot(land, place);
            if (slot == null) return false;
            player.setPot(land, new Player.PotSlot(place, slot.level(), (byte) -2, seconds, false, (byte) 0, System.currentTimeMillis()));
            return true;
        }
    }

    /** Gives the player a god pea seed: id, its charm, its seconds (the client's TimedEffect key, kind, seconds). */
    static void giveGodPea(Player player, int id, byte charm, int seconds) {
        synchronized (player) {
            player.godPeas.add(new Player.GodPea(id, charm, seconds));
        }
    }

    /** Takes one of id from stock (the stack goes once empty); false when there is none. */
    private static boolean take(List<Player.Stack> stock, byte id) {
        int have = Player.amount(stock, id);
        if (have <= 0) return false;
        stock.removeIf(s -> s.id() == id);
        if (have > 1) stock.add(new Player.Stack(id, have - 1));
        return true;
    }
}
