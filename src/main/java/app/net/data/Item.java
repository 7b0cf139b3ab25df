package app.net.data;

/**
 * All fields are final and the arguments follow field order, so an Item never changes after
 * construction.
 */
public class Item {
    public final byte id;
    public final String name;
    /** Same value as {@link #name}: the text StorehouseScreen passes as the item's description (GroupStorehouse passes name there). */
    public final String description;
    public final byte kind;
    public final int price;
    public final int quantity;
    /** Same value as {@link #quantity}: the seconds a fertilizer takes off a plot's timer (FertilizerTarget, GroupShop, GroupStorehouse). */
    public final int speedUpSeconds, timeBonus, timeReduction;
    public final int slot;
    /** Same value as {@link #slot}: the lowest unit price when trading, the first of the two closing ints as in the other definitions (StorehouseScreen). */
    public final int buyPrice;
    public final int width;
    /** Same value as {@link #width}: the highest unit price when trading, the last int of the definition (StorehouseScreen). */
    public final int sellPrice;
    public final int height;
    /** Same value as {@link #height}: the bonus a fertilizer gives, shown after its time (FertilizerTarget, GroupShop, GroupStorehouse). */
    public final int effect, exp, bonus;
    /** Same value as {@link #kind}: the currency of the price, 1 gold, 2 diamond (ItemTableButton). */
    public final byte currencyType;
    /** Same value as {@link #price}: what a purchase takes off (ItemTableButton). */
    public final int value;
    
    public Item(byte kind, String name, byte tier, int price, int quantity, int slot, int width, int height) {
        this.id = kind;
        this.name = name;
        this.description = this.name;
        this.kind = tier;
        this.price = price;
        this.quantity = quantity;
        this.slot = slot;
        this.width = width;
        this.height = height;
        this.currencyType = tier;
        this.value = price;
        this.speedUpSeconds = quantity;
        this.timeBonus = quantity;
        this.timeReduction = quantity;
        this.buyPrice = slot;
        this.sellPrice = width;
        this.effect = height;
        this.exp = height;
        this.bonus = height;
    }
}
