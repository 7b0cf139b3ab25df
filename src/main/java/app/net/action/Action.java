package app.net.action;

import app.net.frame.Slot;

/**
 * Stores the given Slot instance, so edits to it are seen here too.
 */
public class Action {
    public byte kind;
    public int count;
    public int delay;
    public Slot slot;
    /**
     * Same value as {@link #kind}, set once in the constructor: a mission's sort order (readProfile
     * sorts the mission list by it) and a farm object's module type (onAddObject); names callers use.
     */
    public byte order, type;
    /** Same value as {@link #kind}, set once in the constructor: the order's slot id sent back when it is sold or declined (SellDialog). */
    public byte slotId;
    /** Same value as {@link #delay}, set once in the constructor: the second reward of an order, shown by the progress effect (SellDialog). */
    public int value;
    
    public Action(boolean flag, byte kind, int count, int delay, Slot slot) {
        this.kind = kind;
        this.order = kind;
        this.type = kind;
        this.slotId = kind;
        this.count = count;
        this.delay = delay;
        this.value = delay;
        this.slot = slot;
    }
}
