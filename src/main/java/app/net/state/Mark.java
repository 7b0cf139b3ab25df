package app.net.state;

/**
 * Both fields are public and mutable and are stored as passed.
 */
public class Mark {
    public byte kind;
    public int value;
    public Mark(byte kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
