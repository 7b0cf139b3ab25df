package app.net.data;

import java.util.List;

public class Base {
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public List<String> tags;
    public final byte id;
    public final String name;
    public final int weight;
    public final int rate;
    public final int cap;
    public final byte level;
    
    /**
     * Every field except tags is final and fixed here.
     */
    public Base(byte kind, String label, int weight, int rate, int cap, byte level) {
        this.id = kind;
        this.name = label;
        this.weight = weight;
        this.rate = rate;
        this.cap = cap;
        this.level = level;
    }
}
