// Stand-in for the game's info/game server (test code, not the real server): the NPC customers
// who come to the market stall with an order.
package standin.server;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The customers' orders (the profile's missions, the client's pendingOrders). A player who logs
 * in with no order waiting finds the customers of the game data (CUSTOMERS) at the stall. The
 * client serves or turns one away with 68 {b slot id, z sold}; a sale takes the order's goods
 * from the home or goods store and pays its gold and exp. The client keeps no reply for 68, so none is
 * sent. A stall shown with no customer waiting gets them a second later (66).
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

    /** 66 (this project's id): a customer who comes to the stall, b slot id, b kind, b id, i how many, i gold, i exp. */
    static final byte COMES = 66;
    /** 126's screen that is the market stall. */
    static final byte STALL_SCREEN = 3;

    private Orders() {}

    /**
     * The client shows the stall (126, 3): where no customer waits, the game data's customers come
     * a second later, each told in 66, so that they walk up to the open stall.
     */
    static void stallShown(GameServer server, FrameServer.Connection c, Player player) {
        if (player == null) return;
        synchronized (player) {
            if (!player.missions.isEmpty()) return;
        }
        CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> {
            try {
                for (Player.Mission m : CUSTOMERS) {
                    synchronized (player) {
                        player.missions.add(m);
                    }
                    c.send(COMES, new Wire.Payload().b(m.order()).b(m.step()).b(m.feather()).i(m.index()).i(m.quantity()).i(m.coin()));
                    server.log("a customer comes to slot " + m.order());
                }
            } catch (IOException e) {
                server.log("customer not sent: " + e);
            }
        });
    }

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
