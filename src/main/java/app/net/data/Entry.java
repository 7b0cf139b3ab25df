package app.net.data;

public class Entry {
    public final byte kind;
    public final String label;
    public final byte level;
    public final int count;
    public final int limit;
    public final int durationSeconds;
    public Entry(byte kind, String label, byte level, int count, int limit, byte days) {
        this.kind = kind;
        this.label = label;
        this.level = level;
        this.count = count;
        this.limit = limit;
        // 天数换算成秒
        this.durationSeconds = days * 24 * 60 * 60;
    }
}
