package app.net.data;

/**
 * One entry of the first game-info section: an unlockable item (equipment) definition, with the
 * level needed and the price to pay to unlock it.
 */
public class ItemDef {
    public final byte id;
    /** Same value as {@link #id}: the item's place in the unlock order, the next one being order + 1 (ShareUnlockDialog). */
    public final byte order;
    public final String name;
    public final int requirement;
    public final int price;

    /**
     * The name comes third although it is read second on the wire; readGameInfo passes the
     * arguments in this order.
     */
    public ItemDef(byte id, int requirement, String name, int price) {
        this.id = id;
        this.order = id;
        this.requirement = requirement;
        this.name = name;
        this.price = price;
    }
}
