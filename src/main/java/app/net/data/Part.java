package app.net.data;

public class Part {
    public final int offset;
    public final int length;
    public final int stride;
    public final int repeat;
    public final byte kind;
    public final byte tier;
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
    }
}
