package app.net.data;

import java.util.List;

public class Base {
    /** Index of the worm picked for a bird; the eat-worm tasks reset it to -1 once the worm is eaten. */
    public static int selectedIndex = -1;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public List<String> tags;
    public final byte id;
    public final String name;
    /** Same value as {@link #name}: the text StorehouseScreen passes as the item's description (GroupStorehouse passes name there). */
    public final String description;
    public final int weight;
    public final int rate;
    /** Same value as {@link #rate}: the lowest unit price when trading, the first of the two closing ints as in the other definitions (StorehouseScreen). */
    public final int buyPrice;
    public final int cap;
    /** Same value as {@link #cap}: the highest unit price when trading, the last int of the definition (StorehouseScreen). */
    public final int sellPrice;
    public final byte level;
    /** Same value as {@link #level}: the power a bird gains by eating this worm (EatWormTask, EatWormOnceTask). */
    public final int power;
    /** Same value as {@link #weight}: the first int of the definition, the price the shop shows and a purchase takes off. */
    public final int price, value;
    /**
     * Same list as {@link #tags} (GameInfos.register sets both): the names of the plants this
     * bug attacks; the name GroupShop uses.
     */
    public List<String> plantNames;
    
    /**
     * Every field except tags is final and fixed here.
     */
    public Base(byte kind, String label, int weight, int rate, int cap, byte level) {
        this.id = kind;
        this.name = label;
        this.description = this.name;
        this.weight = weight;
        this.rate = rate;
        this.cap = cap;
        this.buyPrice = rate;
        this.sellPrice = cap;
        this.level = level;
        this.power = level;
        this.price = weight;
        this.value = weight;
    }
}
