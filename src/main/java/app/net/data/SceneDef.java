package app.net.data;

/**
 * Store definition: the name of a store and how its capacity and its upgrade price grow with the
 * store level. readGameInfo fills one for each of the three stores.
 */
public class SceneDef {
    public final String name;
    /** Same value as {@link #name}; the name some callers use. */
    public final String title;
    public final int baseCapacity;
    public final int capacityPerLevel;
    public final int basePrice;
    public final int pricePerLevel;

    public SceneDef(String name, int baseCapacity, int capacityPerLevel, int basePrice, int pricePerLevel) {
        this.name = name;
        this.title = name;
        this.baseCapacity = baseCapacity;
        this.capacityPerLevel = capacityPerLevel;
        this.basePrice = basePrice;
        this.pricePerLevel = pricePerLevel;
    }

    /**
     * Capacity of the store at the given level, grown the same way as the upgrade price: with base
     * 100 and 20 per level, level 3 holds 160.
     */
    public int getCapacity(int level) {
        return baseCapacity + capacityPerLevel * level;
    }

    /** Same as {@link #getCapacity(int)}; the name HarvestAction uses. */
    public int findCount(byte level) {
        return getCapacity(level);
    }
}
