package app.net.data;

public class Part {
    public final int offset;
    /**
     * Same value as {@link #offset}: the gold it costs to reach this machine level (MachineUpgradeDialog);
     * for the first level the unlock price (MachineActor).
     */
    public final int firstCost, amount;
    public final int length;
    /** Same value as {@link #length}: the second cost of reaching this level (MachineUpgradeDialog). */
    public final int secondCost;
    public final int stride;
    /** Same value as {@link #stride}: the machine's full durability at this level (MachineActor, GroupUnlockMachine). */
    public final int required, itemId;
    public final int repeat;
    /** Same value as {@link #repeat}: the points the upgrade bar fills up to (MachineUpgradeDialog). */
    public final int bonus;
    public final byte kind;
    /** Same value as {@link #kind}: the percent this level takes off production time (MachineUpgradeDialog, GroupBuyAction). */
    public final byte firstPercent, damagePercent;
    public final byte tier;
    /** Same value as {@link #tier}: the second percent shown for this level (MachineUpgradeDialog). */
    public final byte secondPercent;
    /**
     * After the leading prefix byte, each argument fills the field of the same name.
     */
    public Part(byte prefix, int offset, int length, int stride, int repeat, byte kind, byte tier) {
        this.offset = offset;
        this.length = length;
        this.stride = stride;
        this.repeat = repeat;
        this.kind = kind;
        this.tier = tier;
        this.firstCost = offset;
        this.amount = offset;
        this.secondCost = length;
        this.required = stride;
        this.itemId = stride;
        this.bonus = repeat;
        this.firstPercent = kind;
        this.damagePercent = kind;
        this.secondPercent = tier;
    }
}
