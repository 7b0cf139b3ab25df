package app.model;

public class StateFlags {
    public byte type;
    public int value;
    public boolean locked;
    public boolean visible;
    public boolean done;

    /**
     * The index argument is accepted but not stored. Only the other five values are kept.
     */
    public StateFlags(int index, byte type, int value, boolean locked, boolean visible, boolean done) {
        this.type = type;
        this.value = value;
        this.locked = locked;
        this.visible = visible;
        this.done = done;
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
