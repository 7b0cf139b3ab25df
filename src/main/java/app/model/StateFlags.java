package app.model;

public class StateFlags {
    public byte type;
    public int value;
    public boolean locked;
    public boolean visible;
    public boolean done;
    /** Same value as {@link #type} (set once here): the achievement id the claim packet sends and the reward-claimed reply matches. */
    public byte kind, id;
    /**
     * Set by the reward-claimed reply for tiers 1, 2 and 3; that reply copies each one into
     * {@link #locked}, {@link #visible} and {@link #done}, the flags TaskPanel reads.
     */
    public boolean ready, claimed, completed;

    /**
     * The index argument is accepted but not stored. Only the other five values are kept.
     */
    public StateFlags(int index, byte type, int value, boolean locked, boolean visible, boolean done) {
        this.type = type;
        this.kind = this.id = type;
        this.value = value;
        this.locked = locked;
        this.visible = visible;
        this.done = done;
        this.ready = locked;
        this.claimed = visible;
        this.completed = done;
    }

    public int getValue() {
        return this.value;
    }

    public byte getType() {
        return this.type;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isDone() {
        return this.done;
    }
}
