package app.net.frame;

/**
 * Fields are public and mutable. Lease, Event and Action hold Slot references, so an edit reaches
 * every holder of the same instance.
 */
public class Slot {
    public byte kind;
    public byte tier;
    public int rank;
    /** Same value as {@link #kind}: a requirement's item type (GroupUpgradePot); Player.updatePosition keeps it in step. */
    public byte type;
    /** Same value as {@link #tier}: a requirement's item id (GroupUpgradePot); Player.updatePosition keeps it in step. */
    public byte itemId;
    /** Same value as {@link #rank}: a requirement's amount (GroupUpgradePot); Player.updatePosition keeps it in step. */
    public int amount;
    /** Same value as {@link #tier}: the item id a market purchase applies (GameMessageHandler.onItemAction); Player.updatePosition keeps it in step. */
    public byte extra;
    
    public Slot(byte kind, byte tier, int rank) {
        this.kind = kind;
        this.tier = tier;
        this.rank = rank;
        this.type = kind;
        this.itemId = tier;
        this.amount = rank;
        this.extra = tier;
    }
}
