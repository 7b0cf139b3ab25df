// Stand-in for the game's info/game server (test code, not the real server): diamond top-ups by
// scratch card, by SMS and by Google Play purchase.
package standin.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The top-up tabs the login reply turns on, the stand-in's own SMS packs and Play products, the
 * scratch cards that a test or the start session registers, and the crediting of a player. A
 * card or a purchase credits its diamonds once; anything else is refused and credits nothing.
 */
final class TopUp {

    /** Login reply flags for the top-up tabs (1 shown): card, SMS, 9029, in-app. */
    static final byte CARD_TAB = 1, SMS_TAB = 1, TAB_9029 = 1, IN_APP_TAB = 1;

    /** An SMS pack (message 115): the syntax the text starts with, its fee in VND, the number, the diamonds. */
    record SmsPack(String syntax, String price, short number, int diamonds) {}
    /** A 9029 pack (message 121): the diamonds, the text of the SMS, the number it goes to. */
    record Pack9029(int diamonds, String text, short number) {}
    /** A Play product (message 119): its id in the store, its price in VND, the diamonds. */
    record Product(String sku, String price, int diamonds) {}

    static final List<SmsPack> SMS_PACKS = List.of(
            new SmsPack("NAP", "10000", (short) 8685, 100),
            new SmsPack("NAP", "15000", (short) 8785, 160));
    static final List<Pack9029> PACKS_9029 = List.of(
            new Pack9029(90, "NT", (short) 9029),
            new Pack9029(140, "NT", (short) 9029));
    static final List<Product> PRODUCTS = List.of(
            new Product("diamond_50", "22000", 50),
            new Product("diamond_120", "50000", 120));

    private record Card(short network, String code, String serial) {}

    private static final Pattern PRODUCT = Pattern.compile("\"productId\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern TOKEN = Pattern.compile("\"purchaseToken\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern PAID = Pattern.compile("\"purchaseState\"\\s*:\\s*1\\b");

    private final Map<Card, Integer> cards = new HashMap<>();
    private final Set<String> usedPurchaseTokens = new HashSet<>();

    /** Registers an unused card of a network (its index in the client's list) worth diamonds. */
    synchronized void addCard(int network, String code, String serial, int diamonds) {
        cards.put(new Card((short) network, code, serial), diamonds);
    }

    /** 100: a registered card is used up and credits its diamonds, which it returns; 0 when refused. */
    int redeemCard(Player player, short network, String code, String serial) {
        Integer diamonds;
        synchronized (this) {
            diamonds = player == null ? null : cards.remove(new Card(network, code.trim(), serial.trim()));
        }
        return credit(player, diamonds) ? diamonds : 0;
    }

    /**
     * 120: the purchase text Play signed. A paid purchase of a known product credits its diamonds,
     * once for each purchase token. The stand-in has no Play key to check the signature with.
     */
    boolean redeemPurchase(Player player, String json) {
        Matcher product = PRODUCT.matcher(json);
        Matcher token = TOKEN.matcher(json);
        Integer diamonds = null;
        if (player != null && product.find() && token.find() && PAID.matcher(json).find()) {
            for (Product p : PRODUCTS) {
                if (p.sku().equals(product.group(1))) {
                    synchronized (this) {
                        if (usedPurchaseTokens.add(token.group(1))) diamonds = p.diamonds();
                    }
                }
            }
        }
        return credit(player, diamonds);
    }

    private static boolean credit(Player player, Integer diamonds) {
        if (diamonds == null) return false;
        synchronized (player) {
            player.diamond += diamonds;
        }
        return true;
    }

    /** 115 → b n, n × (U syntax, U fee in VND, s number, i diamonds). */
    static Wire.Payload smsPacks() {
        Wire.Payload p = new Wire.Payload().count(SMS_PACKS.size());
        for (SmsPack s : SMS_PACKS) p.u(s.syntax()).u(s.price()).s(s.number()).i(s.diamonds());
        return p;
    }

    /** 121 → b n, n × (i diamonds, U text, s number). */
    static Wire.Payload packs9029() {
        Wire.Payload p = new Wire.Payload().count(PACKS_9029.size());
        for (Pack9029 s : PACKS_9029) p.i(s.diamonds()).u(s.text()).s(s.number());
        return p;
    }

    /** 119 → b n, n × (U sku, U price, i diamonds). */
    static Wire.Payload products() {
        Wire.Payload p = new Wire.Payload().count(PRODUCTS.size());
        for (Product s : PRODUCTS) p.u(s.sku()).u(s.price()).i(s.diamonds());
        return p;
    }
}
