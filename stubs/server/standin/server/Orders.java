// Stand-in for the game's info/game server (test code, not the real server): the NPC customers
// who come to the market stall with an order.
package standin.server;

import java.util.List;

/**
 * The customers' orders (the profile's missions, the client's pendingOrders). A player who logs
 * in with no order waiting finds the customers of the game data (CUSTOMERS) at the stall. The
 * client serves or turns one away with 68 {b slot id, z sold}; a sale takes the order's goods
 * from the home or goods store and pays its gold and exp. The client keeps no reply for 68, so none is
 * sent.
 */
final class Orders {

    /** 68: b the order's slot id, z sold (false: the customer was turned away). */
    static final byte SERVE = 68;

    /**
     * The customers who come to a stall with no order: slot id, the goods' kind (0 crops, 1
     * goods) and id, how many they want, the gold and the exp they pay.
     */
    static final List<Player.Mission> CUSTOMERS = List.of(
            new Player.Mission(true, (byte) 0, (byte) 0, (byte) 1, 3, 40, 5));

    private Orders() {}

    /** At login: the game data's customers come to a stall where none waits. */
    static void customersCome(Player player) {
        synchronized (player) {
            if (player.missions.isEmpty()) player.missions.addAll(CUSTOMERS);
        }
    }

    /**
     * 68: the order of that slot leaves; sold, and its goods in the store, they leave the store
     * and its gold and exp are paid. An unknown slot, or too few goods, changes nothing.
     */
    static void serve(GameServer server, Player player, byte slot, boolean sold) {
        if (player == null) return;
        String result;
        synchronized (player) {
            Player.Mission order = null;
            for (Player.Mission m : player.missions) if (m.order() == slot) order = m;
            List<Player.Stack> stock = order == null || order.step() == 0 ? player.homeItems : player.petItems;
            if (order == null) {
                result = "no such order";
            } else if (!sold) {
                player.missions.remove(order);
                result = "turned away";
            } else if (Player.amount(stock, order.feather()) < order.index()) {
                result = "refused, " + Player.amount(stock, order.feather()) + " in store";
            } else {
                Player.addStack(stock, order.feather(), -order.index());
                player.gold += order.quantity();
                player.exp += order.coin();
                player.missions.remove(order);
                result = "sold " + order.index() + " for " + order.quantity();
            }
        }
        server.log("customer of slot " + slot + ": " + result);
    }
}
