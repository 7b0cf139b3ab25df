package app.net.data;

/**
 * Decoration definition from the game info: shop price and trade price range.
 */
public class DecorInfo {
    public final byte id;
    public final String name;
    /** Same value as {@link #name}: the text StorehouseScreen passes as the item's description (GroupStorehouse passes name there). */
    public final String description;
    public final int price;
    /** Lowest unit price when trading. */
    public final int buyPrice;
    /** Highest unit price when trading. */
    public final int sellPrice;
    /** Same value as {@link #id}: the decoration id a trade item carries (StorehouseScreen). */
    public final int value;

    public DecorInfo(byte id, String name, int price, int buyPrice, int sellPrice) {
        this.id = id;
        this.name = name;
        this.description = this.name;
        this.price = price;
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
        this.value = id;
    }
}
