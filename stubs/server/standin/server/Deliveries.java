// Stand-in for the game's info/game server (test code, not the real server): the delivery orders
// of the order board.
package standin.server;

import java.io.IOException;
import java.util.List;

/**
 * The delivery orders (the profile's order list, the client's orders, shown by its order board).
 * A player who logs in with none finds the first order of the game data (ORDERS) on the board.
 * The client delivers one with 26 {b position}; the delivery takes the order's goods from the home
 * (kind 0, crops) or goods store (kind 1), pays its gold and exp and puts the next order of the
 * game data in its position, told back in 26. A cancelled order (38) is replaced by the next one,
 * told back in 38, and one waiting for its diamonds is taken for them (29). One that waits for
 * its time is taken at once for the diamonds the wait costs (49).
 */
final class Deliveries {

    /** 26: b the order's position. */
    static final byte DELIVER = 26;
    /** 29: b the position of an order taken at once for its diamonds (the client takes them off itself, no answer). */
    static final byte SKIP = 29;
    /** 38: b the position of an order cancelled; answered with the order that takes its place. */
    static final byte CANCEL = 38;

    /**
     * The orders of the game data, in the profile's fields: position, type (0 an order), the
     * seconds before it can be taken (none), the goods (kind 0 crops or 1 goods, id, how many),
     * the gold it pays (count), the exp it pays (limit) and the diamonds that take it at once (0:
     * it is open now).
     */
    static final List<Player.Order> ORDERS = List.of(
            new Player.Order((byte) 0, (byte) 0, 0, List.of(new Player.OrderPart((byte) 0, (byte) 1, 3)), 60, 8, 0),
            new Player.Order((byte) 0, (byte) 0, 0, List.of(new Player.OrderPart((byte) 0, (byte) 1, 2)), 45, 6, 2));

    /** The tutorial step (116) the client sends once the guide's pot is saved, after its sale. */
    static final byte GUIDE_SALE_DONE = 5;

    /** 49: b position, s diamonds: an order that waits is taken at once for the diamonds its wait costs. */
    static final byte CLAIM = 49;

    private Deliveries() {}

    /** The game data's first order, and after it an order in the next position that waits seconds before it can be taken. */
    static void waiting(Player player, int seconds) {
        ordersCome(player);
        synchronized (player) {
            Player.Order o = ORDERS.get(1);
            player.orders.add(new Player.Order((byte) player.orders.size(), o.level(), seconds, o.parts(), o.type(), o.exp(), 0));
        }
    }

    /**
     * 49: an order of that position that waits is open at once for the diamonds its wait costs
     * (one for each ten minutes begun, as the board's claim button shows them) when the player has
     * them: they are paid and the answer (49: b position, s diamonds) tells so. Else nothing
     * changes and no answer comes.
     */
    static void claim(GameServer server, FrameServer.Connection c, Player player, byte pos, short diamonds) throws IOException {
        if (player == null) return;
        boolean taken = false;
        synchronized (player) {
            for (int i = 0; i < player.orders.size(); i++) {
                Player.Order o = player.orders.get(i);
                if (o.mode() != pos || o.titleId() <= 0 || diamonds != (o.titleId() + 599) / 600 || player.diamond < diamonds) continue;
                player.diamond -= diamonds;
                player.orders.set(i, new Player.Order(pos, o.level(), 0, o.parts(), o.type(), o.exp(), o.id()));
                taken = true;
            }
        }
        server.log("order of position " + pos + (taken ? " claimed for " + diamonds + " diamonds" : " not claimed"));
        if (taken) c.send(CLAIM, new Wire.Payload().b(pos).s(diamonds));
    }

    /** The guide's order, which its sale delivers: the product of its machine step, a carrot juice (goods, id 1), for 30 gold and 5 exp. */
    static final Player.Order GUIDE_ORDER = new Player.Order((byte) 0, (byte) 0, 0, List.of(new Player.OrderPart((byte) 1, (byte) 1, 1)), 30, 5, 0);

    /** At login: the game data's first order comes to a board that has none; in the guide before its sale, the guide's order. */
    static void ordersCome(Player player) {
        synchronized (player) {
            if (player.orders.isEmpty() && player.tutorialStep < GUIDE_SALE_DONE) player.orders.add(GUIDE_ORDER);
            if (player.orders.isEmpty()) player.orders.add(ORDERS.get(0));
        }
    }

    /**
     * 26: the order of that position is delivered when its goods are all in the stores: they leave
     * them, its gold and exp are paid and the game data's next order takes its position, which the
     * answer (26: b position, b type, the goods, i gold, i exp, i diamonds) tells. An unknown
     * position, or too few goods, changes nothing and is not answered.
     */
    static void deliver(GameServer server, FrameServer.Connection c, Player player, byte pos) throws IOException {
        if (player == null) return;
        String result;
        Wire.Payload reply = null;
        synchronized (player) {
            Player.Order order = null;
            for (Player.Order o : player.orders) if (o.mode() == pos) order = o;
            String missing = order == null ? "no such order" : null;
            for (int i = 0; missing == null && i < order.parts().size(); i++) {
                Player.OrderPart part = order.parts().get(i);
                List<Player.Stack> stock = store(player, part.index());
                if (stock == null || Player.amount(stock, part.level()) < part.techId()) missing = "refused, too few of item " + part.level();
            }
            if (missing != null) {
                result = missing;
            } else {
                for (Player.OrderPart part : order.parts()) Player.addStack(store(player, part.index()), part.level(), -part.techId());
                player.gold += order.type();
                player.exp += order.exp();
                // the guide's sale (its step still before GUIDE_SALE_DONE) brings the next level, whose reward popup, closed, moves the guide on
                if (player.tutorialStep < GUIDE_SALE_DONE) player.exp = Math.max(player.exp, GameData.expTable()[GameData.level(player.exp)]);
                Player.Order next = next(order);
                player.orders.set(player.orders.indexOf(order), next);
                reply = new Wire.Payload().b(pos).b(next.level()).count(next.parts().size());
                for (Player.OrderPart part : next.parts()) reply.b(part.index()).b(part.level()).i(part.techId());
                reply.i(next.type()).i(next.exp()).i(next.id());
                result = "delivered for " + order.type() + " gold";
            }
        }
        server.log("order of position " + pos + ": " + result);
        if (reply != null) c.send(DELIVER, reply);
        if (reply != null) TreeQuests.progress(server, c, player, TreeQuests.DAILY_ORDER);
    }

    /**
     * 29: an order of that position that waits for its diamonds (and for no time) is taken at once
     * when the player has them: they are paid and it is open, as the client already shows it. No
     * answer; one that cannot be taken changes nothing.
     */
    static void skip(GameServer server, Player player, byte pos) {
        if (player == null) return;
        String result = "refused";
        synchronized (player) {
            for (int i = 0; i < player.orders.size(); i++) {
                Player.Order o = player.orders.get(i);
                if (o.mode() != pos || o.titleId() > 0 || o.id() <= 0 || player.diamond < o.id()) continue;
                player.diamond -= o.id();
                player.orders.set(i, new Player.Order(pos, o.level(), 0, o.parts(), o.type(), o.exp(), 0));
                result = "taken for " + o.id() + " diamonds";
            }
        }
        server.log("order of position " + pos + " skipped: " + result);
    }

    /**
     * 38: an open order of that position is cancelled and the game data's next order takes its
     * position, at once (no wait), told back in 38 as the client reads it: b position, b type, i
     * the seconds before it can be taken, the goods, i exp, i gold, i diamonds. An unknown or
     * waiting order changes nothing and is not answered.
     */
    static void cancel(GameServer server, FrameServer.Connection c, Player player, byte pos) throws IOException {
        if (player == null) return;
        Wire.Payload reply = null;
        synchronized (player) {
            for (int i = 0; reply == null && i < player.orders.size(); i++) {
                Player.Order o = player.orders.get(i);
                if (o.mode() != pos || o.titleId() > 0 || o.id() > 0) continue;
                Player.Order next = next(o);
                player.orders.set(i, next);
                reply = new Wire.Payload().b(pos).b(next.level()).i(next.titleId()).count(next.parts().size());
                for (Player.OrderPart part : next.parts()) reply.b(part.index()).b(part.level()).i(part.techId());
                reply.i(next.exp()).i(next.type()).i(next.id());
            }
        }
        server.log("order of position " + pos + (reply == null ? " not cancelled" : " cancelled"));
        if (reply != null) c.send(CANCEL, reply);
    }

    /** The store of goods of that kind (0 crops: home, 1 goods), or null for a kind kept elsewhere. */
    private static List<Player.Stack> store(Player player, byte kind) {
        return kind == 0 ? player.homeItems : kind == 1 ? player.petItems : null;
    }

    /** The game data's order after this one (the first after the last), in this one's position. */
    private static Player.Order next(Player.Order o) {
        return withPos(ORDERS.get((ORDERS.indexOf(withPos(o, (byte) 0)) + 1) % ORDERS.size()), o.mode());
    }

    /** The order as it stands in another position. */
    private static Player.Order withPos(Player.Order o, byte pos) {
        return new Player.Order(pos, o.level(), o.titleId(), o.parts(), o.type(), o.exp(), o.id());
    }
}
