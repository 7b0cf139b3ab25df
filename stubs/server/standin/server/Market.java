// Stand-in for the game's info/game server (test code, not the real server): the outfit shop,
// the classified-ads board, the market stall's carts and the customers who come to it.
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The market side of the game server: what GameServer's dispatch hands on for the outfit shop
 * (75), the classified-ads board (62) and the market stall's carts (60, 61, 63, 64). Each
 * request changes the player's record only when it holds; a refused one gets no answer, as the
 * client has checked the price and shown its own message.
 *
 * A player's carts are the profile's list after the orders (Player.neighbours, the client's
 * npcEntries): the cart id, the goods' kind (-1 an empty cart) and id, their amount and price in
 * gold, whether they were sold and, once sold, the buyer's name.
 */
final class Market {

    /** Seconds the ads board waits before it can be refreshed again. */
    static final int ADS_REFRESH_SECONDS = 60;

    /** Diamonds for the first, second, ... cart; the last price for every cart after. */
    static final int[] CART_PRICES = {1, 1, 1, 1, 1, 11, 49, 179, 601, 1931, 6049, 18659};

    private Market() {}

    /** Puts amount of goods (kind 0 crops, id) on sale for price gold in a new cart of the player's stall. */
    static void putOnSale(Player player, byte kind, byte id, int amount, int price) {
        synchronized (player) {
            player.neighbours.add(new Player.Neighbour(player.neighbours.size() + 1, kind, id, amount, price, false, "", ""));
        }
    }

    /**
     * 64: a new empty cart for its price in diamonds (CART_PRICES, as the stall's button shows
     * it) → i the new cart's id. Too few diamonds → no answer.
     */
    static void buyCart(GameServer server, FrameServer.Connection c, Player player) throws IOException {
        if (player == null) return;
        int id;
        synchronized (player) {
            int price = CART_PRICES[Math.min(player.neighbours.size(), CART_PRICES.length - 1)];
            if (player.diamond < price) return;
            player.diamond -= price;
            id = player.neighbours.stream().mapToInt(Player.Neighbour::userId).max().orElse(0) + 1;
            player.neighbours.add(new Player.Neighbour(id, (byte) -1, (byte) -1, 0, 0, false, "", ""));
        }
        server.log("new cart " + id);
        c.send(GameServer.BUY_CART, new Wire.Payload().i(id));
    }

    /**
     * 60: i cart id, b kind (0 crops, the only goods the stand-in's store keeps for sale), b id,
     * i amount, i price in gold. An empty cart of the player's and that much in the store → the
     * goods leave the store for the cart. No answer either way.
     */
    static void sell(GameServer server, Player player, DataInputStream in) throws IOException {
        int cartId = in.readInt();
        byte kind = in.readByte(), id = in.readByte();
        int amount = in.readInt(), price = in.readInt();
        if (player == null) return;
        boolean put = false;
        synchronized (player) {
            int cart = cartIndex(player, cartId);
            int have = Player.amount(player.homeItems, id);
            if (cart >= 0 && player.neighbours.get(cart).mode() == -1 && kind == 0 && amount > 0 && have >= amount) {
                player.homeItems.removeIf(s -> s.id() == id);
                if (have > amount) player.homeItems.add(new Player.Stack(id, have - amount));
                player.neighbours.set(cart, new Player.Neighbour(cartId, kind, id, amount, price, false, "", ""));
                put = true;
            }
        }
        server.log("cart " + cartId + ": " + (put ? amount + " of " + kind + "/" + id + " for " + price : "refused"));
    }

    /** 61: i the seller's user id, i cart id → as buy; bought → i cart id, refused → no answer. */
    static void buyFromCart(GameServer server, FrameServer.Connection c, Player buyer, DataInputStream in) throws IOException {
        Player seller = server.player(in.readInt());
        int cartId = in.readInt();
        boolean bought = buyer != null && seller != null && buy(seller, cartId, buyer);
        server.log("buy cart " + cartId + ": " + (bought ? "bought" : "refused"));
        if (bought) c.send(GameServer.BUY_FROM_CART, new Wire.Payload().i(cartId));
    }

    /**
     * The seller's cart of this id with goods on sale, not sold, and the buyer has its price in
     * gold → the goods go to the buyer's stock of their kind (Pots.stock), the gold leaves the
     * buyer, and the cart is marked sold to the buyer (the seller's gold comes when they collect
     * it, 63); true. Else nothing changes; false.
     */
    static boolean buy(Player seller, int cartId, Player buyer) {
        synchronized (seller) {
            synchronized (buyer) {
                int i = cartIndex(seller, cartId);
                Player.Neighbour cart = i < 0 ? null : seller.neighbours.get(i);
                if (cart == null || cart.mode() == -1 || cart.online() || buyer.gold < cart.campId()) return false;
                Player.addStack(Pots.stock(buyer, cart.mode()), cart.level(), cart.titleId());
                buyer.gold -= cart.campId();
                seller.neighbours.set(i, new Player.Neighbour(cartId, cart.mode(), cart.level(), cart.titleId(), cart.campId(), true, "", buyer.name));
                return true;
            }
        }
    }

    /** 63: i cart id. A sold cart of the player's → its price in gold to the player, the cart empty → i cart id. Else no answer. */
    static void collect(GameServer server, FrameServer.Connection c, Player player, int cartId) throws IOException {
        if (player == null) return;
        boolean collected = false;
        synchronized (player) {
            int i = cartIndex(player, cartId);
            if (i >= 0 && player.neighbours.get(i).online()) {
                player.gold += player.neighbours.get(i).campId();
                player.neighbours.set(i, new Player.Neighbour(cartId, (byte) -1, (byte) -1, 0, 0, false, "", ""));
                collected = true;
            }
        }
        server.log("collect cart " + cartId + ": " + (collected ? "collected" : "refused"));
        if (collected) c.send(GameServer.COLLECT_CART, new Wire.Payload().i(cartId));
    }

    /** Where the cart of this id stands in the player's carts, or -1. */
    private static int cartIndex(Player player, int cartId) {
        for (int i = 0; i < player.neighbours.size(); i++) if (player.neighbours.get(i).userId() == cartId) return i;
        return -1;
    }

    /**
     * 62: the board's notices, one for each cart of another player whose goods are on sale → i the
     * seconds to the next refresh, i count, then per notice i the seller's user id (what a tap on
     * it visits, 50), U the seller's name, b kind, b id, i amount, i price.
     */
    static void ads(GameServer server, FrameServer.Connection c, Player player, java.util.List<Player> players) throws IOException {
        if (player == null) return;
        java.util.List<Runnable> notices = new java.util.ArrayList<>();
        Wire.Payload reply = new Wire.Payload();
        for (Player seller : players) {
            if (seller == player) continue;
            synchronized (seller) {
                for (Player.Neighbour cart : seller.neighbours) {
                    if (cart.mode() == -1 || cart.online()) continue;
                    notices.add(() -> reply.i(seller.userId).u(seller.name).b(cart.mode()).b(cart.level()).i(cart.titleId()).i(cart.campId()));
                }
            }
        }
        reply.i(ADS_REFRESH_SECONDS).i(notices.size());
        notices.forEach(Runnable::run);
        server.log("ads: " + notices.size() + " notices");
        c.send(GameServer.ADS, reply);
    }

    /**
     * 75: b kind; kind 0 a single piece (b slot 0 hair to 4 shoes, b its 1-based id), any other a
     * full set (b set id above 100). On sale (GameData.CLOTHES, the piece's id one less than the
     * value; a set's pieces all on sale) and not yet in the clothes stock, for its price in
     * diamonds (a set: the sum of its five pieces) → the request's bytes back, and the piece in
     * the stock. Refused → no answer.
     */
    static void buyClothes(GameServer server, FrameServer.Connection c, Player player, DataInputStream in) throws IOException {
        byte kind = in.readByte();
        byte slot = kind == 0 ? in.readByte() : 5;
        byte value = in.readByte();
        if (player == null) return;
        boolean bought = false;
        synchronized (player) {
            for (GameData.Clothes clothes : GameData.CLOTHES) {
                if (clothes.id() != (kind == 0 ? value - 1 : value) || slot > 5 || slot < 0) continue;
                int price = 0;
                boolean onSale = true;
                for (int piece = 0; piece < 5; piece++) {
                    if (slot != 5 && piece != slot) continue;
                    price += clothes.prices()[piece];
                    onSale &= clothes.unlocked()[piece];
                }
                if (!onSale || player.diamond < price
                        || player.clothes.stream().anyMatch(owned -> owned.type() == slot && owned.value() == value)) break;
                player.diamond -= price;
                player.clothes.add(new Player.ClothesItem(slot, value, (short) 1));
                bought = true;
            }
        }
        server.log("buy clothes " + slot + "/" + value + ": " + (bought ? "bought" : "refused"));
        if (!bought) return;
        Wire.Payload reply = new Wire.Payload().b(kind);
        if (kind == 0) reply.b(slot);
        c.send(GameServer.BUY_CLOTHES, reply.b(value));
    }
}
