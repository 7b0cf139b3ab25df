package app.net.data;

public class Entry {
    public final byte id;
    public final String name;
    public final byte level;
    /** Same value as {@link #level}: the exp shown for a bird in the shop (GroupShop). */
    public final byte exp;
    public final int maxPower;
    /** Same value as {@link #maxPower}: the bird's vitality shown in the shop (GroupShop). */
    public final int vitality;
    /** Same value as {@link #maxPower}: the bird type's power added to a worm's when it eats (EatWormTask, EatWormOnceTask). */
    public final int power;
    public final int maxDefense;
    /** Same value as {@link #maxDefense}: the bird's shop price, the one int of the record not shown otherwise (GroupShop, ItemTableButton). */
    public final int price;
    public final int durationSeconds;
    /** Same value as {@link #durationSeconds}: the seconds before a hungry bird flies away (GroupShop). */
    public final int hungerTime;
    public Entry(byte kind, String label, byte level, int count, int limit, byte days) {
        this.id = kind;
        this.name = label;
        this.level = level;
        this.maxPower = count;
        this.maxDefense = limit;
        // 天数换算成秒
        this.durationSeconds = days * 24 * 60 * 60;
        this.exp = level;
        this.vitality = count;
        this.power = count;
        this.price = limit;
        this.hungerTime = this.durationSeconds;
    }
}
