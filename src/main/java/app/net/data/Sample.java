package app.net.data;

/**
 * Both fields are public and mutable and are stored as passed.
 */
public class Sample {
    public byte kind;
    public int value;
    public Sample(byte kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
