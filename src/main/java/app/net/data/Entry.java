package app.net.data;

public class Entry {
    public final byte id;
    public final String name;
    public final byte level;
    public final int maxPower;
    public final int maxDefense;
    public final int durationSeconds;
    public Entry(byte kind, String label, byte level, int count, int limit, byte days) {
        this.id = kind;
        this.name = label;
        this.level = level;
        this.maxPower = count;
        this.maxDefense = limit;
        // 天数换算成秒
        this.durationSeconds = days * 24 * 60 * 60;
    }
}
