// Stand-in for the game's info/game server (test code, not the real server): the birds on a
// player's land rows: a bird put on a row, a hungry bird restored (93), the parrot's restore (88).
package standin.server;

/** Messages 93 and 88 on a player's record (Player, null for an unknown id: refused); each takes the record's lock. */
final class Birds {

    /** 93: i player id, b land row (BirdInfoDialog's and CropPlot's restore); 88: i player id (the parrot's, BirdInfoPanel and CropPlot). */
    static final int RESTORE = 93, PARROT = 88;

    /** 53: b bird type, b mode (1: onto land row), b land row (the shop's bird bought, ItemTableButton) → i id, b type, b mode, [b row]. */
    static final int BUY = 53;
    /** The client's empty bird place (bird type 14), which the bird shop opens from. */
    static final Player.Stats EMPTY = new Player.Stats(0, (byte) 14, 0, 0);
    /** The tutorial step (116) that the client sends once the guide's worm step is done. */
    static final byte GUIDE_WORM_DONE = 2;

    private Birds() {}

    /**
     * 53: a bird of type (GameData.SEEDS) bought for its price in diamonds (the Seed's maxDefense,
     * the client's Entry.price) with its type's full power: mode 1 onto land row kind, which has
     * none, mode 0 into the item store (the spare birds); the answer puts it there on the client.
     * Refused (no answer) otherwise. The client's bare 53 after a bird put in its store asks nothing.
     */
    static boolean buy(FrameServer.Connection c, Player player, java.io.DataInputStream in) throws java.io.IOException {
        if (player == null || in.available() < 3) return false;
        byte type = in.readByte(), mode = in.readByte(), kind = in.readByte();
        GameData.Seed seed = GameData.SEEDS.stream().filter(s -> s.id() == type).findFirst().orElse(null);
        if (seed == null) return false;
        synchronized (player) {
            Player.Land row = player.lands.stream().filter(l -> l.category() == kind && l.active()).findFirst().orElse(null);
            if (mode == 1 && (row == null || row.stats() != null) || player.diamond < seed.maxDefense()) return false;
            player.diamond -= seed.maxDefense();
            if (mode == 1) give(player, kind, type, seed.maxPower());
            else player.spareStats.add(new Player.Stats(type, type, seed.maxPower(), 0));
        }
        Wire.Payload answer = new Wire.Payload().i(type).b(type).b(mode == 1 ? 1 : 0);
        c.send((byte) BUY, mode == 1 ? answer.b(kind) : answer);
        return true;
    }

    /** Puts a bird of type (GameData.SEEDS) with that much power on land row kind of the player. */
    static void give(Player player, byte kind, byte type, int power) {
        synchronized (player) {
            player.lands.replaceAll(l -> l.category() != kind ? l : new Player.Land(kind, l.active(), l.remain(), l.id(), l.type(),
                    l.slots(), new Player.Stats(type, type, power, 0), l.sockets()));
        }
    }

    /**
     * 93: the bird on land row kind of the player is restored to its type's full power (GameData.SEEDS'
     * maxPower, the client's Entry.maxPower), as the client shows it; the farm data sent from now
     * on has it. The client pays for it on its side at its price per point, which no message
     * tells it (0). False, with nothing changed, when that row has no bird.
     */
    static boolean restore(Player player, byte kind) {
        if (player == null) return false;
        synchronized (player) {
            for (int i = 0; i < player.lands.size(); i++) {
                Player.Land l = player.lands.get(i);
                Player.Stats bird = l.stats();
                GameData.Seed type = bird == null ? null : GameData.SEEDS.stream().filter(s -> s.id() == bird.dura()).findFirst().orElse(null);
                if (l.category() != kind || type == null) continue;
                player.lands.set(i, new Player.Land(kind, l.active(), l.remain(), l.id(), l.type(), l.slots(),
                        new Player.Stats(bird.def(), bird.dura(), type.maxPower(), 0), l.sockets()));
                return true;
            }
            return false;
        }
    }
}
