// Stand-in for the game's info/game server (test code, not the real server): the worms and
// insects on a player's farm.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The worms and insects that come to the farm of a player they are let onto (Player.pestsCome):
 * when the farm shows, a worm comes to each growing crop whose plant names bugs (GameData.PLANTS,
 * the first of them) and an insect over each open land row whose id is a bug's (GameData.EVENTS),
 * where none is yet, and all of them are put on the client's farm (4 and 6, this project's ids).
 * The row's bird catching a worm (22) and the racket catching an insect (6) put it in the item
 * store. Access is synchronised on the player.
 */
final class Pests {

    /** A worm on the crop in place of land row land, or an insect with index place over land row land; kind is its bug. */
    record Pest(byte land, byte place, byte kind) {}

    /**
     * A worm put on a crop (b place, b land, b bug) and the bird's catch of one (b land, b place,
     * no reply); an insect put over a row (b land, b 1, b bug, b index) and its catch (b land, b index, no reply).
     */
    static final byte PUT_WORM = 4, CATCH_WORM = 22, INSECT = 6;
    /** The tutorial step (116) that the client sends once the guide's pot is saved: its next visit is the guide's, for an insect. */
    static final byte GUIDE_POT_SAVED = 5;
    /** The item store's stocks (Pots.stock) of worms, of insects and of rackets. */
    static final byte WORMS = 3, INSECTS = 4, RACKETS = 7;
    /** Rackets bought (b racket, b part of its GameData.CLOTHES_PACKS entry) and the answer (b racket, i amount added). */
    static final byte BUY_RACKET = 108;

    private Pests() {
    }

    /** The farm of player shows on c: the pests come, and all on it are put there. */
    static void farmShows(FrameServer.Connection c, Player player) throws IOException {
        if (player == null) return;
        List<Wire.Payload> worms = new ArrayList<>(), insects = new ArrayList<>();
        synchronized (player) {
            if (!player.pestsCome) return;
            // a worm leaves with its crop
            player.worms.removeIf(w -> player.pot(w.land(), w.place()) == null || player.pot(w.land(), w.place()).boosterMode() < 0);
            for (Player.Land row : player.lands) {
                if (!row.active()) continue;
                for (Player.PotSlot s : row.slots()) {
                    GameData.Plant plant = s.level() == -1 || s.boosterMode() < 0 ? null : GameData.plant(s.boosterMode());
                    if (plant != null && !plant.bugIds().isEmpty() && find(player.worms, row.category(), s.index()) < 0) {
                        player.worms.add(new Pest(row.category(), s.index(), plant.bugIds().get(0)));
                    }
                }
                boolean bug = GameData.EVENTS.stream().anyMatch(e -> e.id() == row.category());
                if (bug && player.insects.stream().noneMatch(i -> i.land() == row.category())) player.insects.add(new Pest(row.category(), (byte) 0, row.category()));
            }
            for (Pest w : player.worms) worms.add(new Wire.Payload().b(w.place()).b(w.land()).b(w.kind()));
            for (Pest i : player.insects) insects.add(new Wire.Payload().b(i.land()).b(1).b(i.kind()).b(i.place()));
        }
        for (Wire.Payload w : worms) c.send(PUT_WORM, w);
        for (Wire.Payload i : insects) c.send(INSECT, i);
    }

    /**
     * The guide's planting (before its worm step, Birds.GUIDE_WORM_DONE): once its last pot is
     * planted, a worm of the first bug comes to the crop just planted, where none is yet, and is put
     * on the client's farm for the guide's bird and worm steps.
     */
    static void guidePlanted(FrameServer.Connection c, Player player, byte land, byte place) throws IOException {
        Wire.Payload worm;
        synchronized (player) {
            boolean planted = player.pot(land, place) != null && player.pot(land, place).boosterMode() >= 0;
            boolean emptyLeft = player.lands.stream().anyMatch(l -> l.slots().stream().anyMatch(s -> s.level() != -1 && s.boosterMode() == -1));
            if (player.tutorialStep >= Birds.GUIDE_WORM_DONE || !planted || emptyLeft || !player.worms.isEmpty()) return;
            Pest pest = new Pest(land, place, GameData.EVENTS.get(0).id());
            player.worms.add(pest);
            worm = new Wire.Payload().b(pest.place()).b(pest.land()).b(pest.kind());
        }
        c.send(PUT_WORM, worm);
    }

    /** 22: the worm on the crop in place of land row land is eaten by the row's bird: one use of the bird, and the worm into the item store; in the guide, the exp of the next level too. */
    static void catchWorm(GameServer server, Player player, byte land, byte place) {
        if (player == null) return;
        synchronized (player) {
            boolean caught = take(player, player.worms, WORMS, land, place);
            for (int r = 0; caught && r < player.lands.size(); r++) {
                Player.Land row = player.lands.get(r);
                Player.Stats bird = row.stats();
                if (row.category() != land || bird == null || bird.attack() <= 0) continue;
                player.lands.set(r, new Player.Land(land, row.active(), row.remain(), row.id(), row.type(), row.slots(),
                        new Player.Stats(bird.def(), bird.dura(), bird.attack() - 1, bird.defense()), row.sockets()));
            }
            // the guide's worm (its step still before Birds.GUIDE_WORM_DONE) brings the next level, whose reward popup, closed, moves the guide on
            if (caught && player.tutorialStep < Birds.GUIDE_WORM_DONE) player.exp = Math.max(player.exp, GameData.expTable()[GameData.level(player.exp)]);
            server.log("catch worm in land " + land + " place " + place + ": " + (caught ? "caught" : "refused"));
        }
    }

    /** 6 from the client: the insect with that index over land row land of the farm it shows (its own or a visited one) is caught into its item store, with one of its first racket. */
    static void catchInsect(GameServer server, Player player, Player farm, byte land, byte index) {
        if (player == null || farm == null) return;
        Pest insect;
        synchronized (farm) {
            int i = find(farm.insects, land, index);
            insect = i >= 0 ? farm.insects.remove(i) : null;
        }
        if (insect != null) synchronized (player) {
            Player.addStack(Pots.stock(player, INSECTS), insect.kind(), 1);
            List<Player.Stack> rackets = Pots.stock(player, RACKETS);
            if (!rackets.isEmpty()) Player.takeStack(rackets, rackets.get(0).id());
        }
        server.log("catch insect " + index + " in land " + land + ": " + (insect != null ? "caught" : "refused"));
    }

    /**
     * The guide's visit (its visitor at GUIDE_POT_SAVED, before the insect's catch): an insect comes
     * over the visited farm's first open row whose id is a bug's, where none is yet, and is put on
     * the client's farm for the guide's insect step.
     */
    static void guideVisit(FrameServer.Connection c, Player visitor, Player farm) throws IOException {
        if (visitor == null || farm == null || visitor == farm || visitor.tutorialStep != GUIDE_POT_SAVED) return;
        Wire.Payload insect;
        synchronized (farm) {
            Player.Land row = farm.lands.stream().filter(l -> l.active() && GameData.EVENTS.stream().anyMatch(e -> e.id() == l.category())).findFirst().orElse(null);
            if (row == null || farm.insects.stream().anyMatch(i -> i.land() == row.category())) return;
            Pest pest = new Pest(row.category(), (byte) 0, row.category());
            farm.insects.add(pest);
            insect = new Wire.Payload().b(pest.land()).b(1).b(pest.kind()).b(pest.place());
        }
        c.send(INSECT, insect);
    }

    /**
     * 108: part (model) part of racket id bought for its price in its currency (1 gold, 2
     * diamonds) into the player's rackets → b id, i amount. Unknown, or the player short: no
     * answer (the client has checked the price and shown its own message).
     */
    static boolean buyRacket(FrameServer.Connection c, Player player, byte id, byte part) throws IOException {
        GameData.ClothesPack racket = GameData.CLOTHES_PACKS.stream().filter(r -> r.id() == id).findFirst().orElse(null);
        GameData.PackPart model = racket == null || part < 0 || part >= racket.parts().size() ? null : racket.parts().get(part);
        if (player == null || model == null) return false;
        synchronized (player) {
            if (model.currencyType() == 1 && player.gold >= model.price()) {
                player.gold -= model.price();
            } else if (model.currencyType() != 1 && player.diamond >= model.price()) {
                player.diamond -= model.price();
            } else {
                return false;
            }
            Player.addStack(Pots.stock(player, RACKETS), id, model.amount());
        }
        c.send(BUY_RACKET, new Wire.Payload().b(id).i(model.amount()));
        return true;
    }

    /** Takes the pest at (land, place) off the farm into the item store's stock; false when there is none. */
    private static boolean take(Player player, List<Pest> pests, byte stock, byte land, byte place) {
        int i = find(pests, land, place);
        if (i >= 0) Player.addStack(Pots.stock(player, stock), pests.remove(i).kind(), 1);
        return i >= 0;
    }

    private static int find(List<Pest> pests, byte land, byte place) {
        for (int i = 0; i < pests.size(); i++) if (pests.get(i).land() == land && pests.get(i).place() == place) return i;
        return -1;
    }
}
