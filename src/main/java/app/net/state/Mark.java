package app.net.state;

/**
 * Both fields are public and mutable and are stored as passed.
 */
public class Mark {
    public byte kind;
    public int value;
    /** Same value as {@link #kind}: the option index the table dialogs send back as the rate. */
    public byte index;
    public Mark(byte kind, int value) {
        this.kind = kind;
        this.index = kind;
        this.value = value;
    }
}
