// Stand-in for the game's info/game server (test code, not the real server): the birds on a
// player's land rows: a bird put on a row, a hungry bird restored (93), the parrot's restore (88).
package standin.server;

/** Messages 93 and 88 on a player's record (Player, null for an unknown id: refused); each takes the record's lock. */
final class Birds {

    /** 93: i player id, b land row (BirdInfoDialog's and CropPlot's restore); 88: i player id (the parrot's, BirdInfoPanel and CropPlot). */
    static final int RESTORE = 93, PARROT = 88;

    private Birds() {}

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
