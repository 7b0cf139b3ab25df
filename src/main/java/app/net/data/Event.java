package app.net.data;

import app.net.frame.Slot;
import java.util.List;

public class Event {
    public final byte type;
    public final String name;
    /** Same value as {@link #name}: the text StorehouseScreen passes as the item's description (GroupStorehouse passes name there). */
    public final String description;
    /** Same value as {@link #name}: the product name shown under its tile (GroupUnlockMachine). */
    public final String text;
    public final byte machinePos;
    public final int time;
    public final int interval;
    /** Same value as {@link #interval}: the reward shown after the production time (GroupStorehouse, and StorehouseScreen as height). */
    public final int bonus, height;
    public final int priority;
    /** Same value as {@link #priority}: the player level needed to make this product (GroupBuyDialog, GroupBuyAction). */
    public final int requiredLevel;
    public final List<Slot> slots;
    public final int repeat;
    /** Same value as {@link #repeat}: the lowest unit price when trading, the first of the two closing ints as in the other definitions (StorehouseScreen). */
    public final int buyPrice;

    public final int index;
    /** Same value as {@link #index}: the highest unit price when trading, the last int of the definition (StorehouseScreen). */
    public final int sellPrice;
    /** Same list as {@link #slots}: the items needed to make this product (GroupBuyAction). */
    public final List<Slot> requirements;
    /** Same value as {@link #time}: the production time in seconds, before a machine's reduction. */
    public final int duration;
    /** Same value as {@link #type}: the product id GroupBuyDialog matches a needed item against. */
    public final byte kind;
    /** Same value as {@link #type}: the product id a trade item carries (StorehouseScreen). */
    public final int value;
    /** Same value as {@link #machinePos}: the machine that makes this product (GroupBuyDialog). */
    public final byte slotIndex;
    /** Same value as {@link #time}: the first detail value StorehouseScreen shows (GroupStorehouse passes time there). */
    public final int width;

    public Event(byte type, String name, byte machinePos, int time, int interval, int priority, List<Slot> slots, int repeat, int index) {
        this.type = type;
        this.name = name;
        this.description = this.name;
        this.machinePos = machinePos;
        this.time = time;
        this.interval = interval;
        this.priority = priority;
        // The list is kept by reference, so later changes to it show through slots.
        this.slots = slots;
        this.repeat = repeat;
        this.index = index;
        this.requirements = slots;
        this.duration = time;
        this.kind = type;
        this.slotIndex = machinePos;
        this.width = time;
        this.text = name;
        this.bonus = interval;
        this.height = interval;
        this.requiredLevel = priority;
        this.buyPrice = repeat;
        this.sellPrice = index;
        this.value = type;
    }
    
    /**
     * Prints type, name, machinePos and time only, for example "{ type=1 ,name=a ,machinePos=3
     * ,time=40}".
     */
    @Override
    public String toString() {
        return new StringBuilder("{ type=").append(type)
                .append(" ,name=").append(name)
                .append(" ,machinePos=").append(machinePos)
                .append(" ,time=").append(time).append("}").toString();
    }
}
