package app.net.data;

/**
 * Both fields are public and mutable and are stored as passed.
 */
public class Sample {
    public byte kind;
    public int value;
    /** Same value as {@link #kind}; the name QuestDialog uses for a harvest target's tree type. */
    public byte type;
    /** Same value as {@link #value}; the name QuestDialog uses for a harvest target's count. */
    public int count;
    public Sample(byte kind, int value) {
        this.kind = kind;
        this.value = value;
        this.type = kind;
        this.count = value;
    }
}
