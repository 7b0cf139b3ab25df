package app.net.data;

import java.util.List;

/**
 * Plant (seed) definition from the third game-info section: what a seed costs, how long it grows,
 * what a harvest yields, which insects attack it and the level needed to plant it.
 */
public class NpcDef {
    public final byte id;
    public final String name;
    /** Same value as {@link #name}: the text StorehouseScreen passes as the item's description (GroupStorehouse passes name there). */
    public final String description;
    public final int price;
    /** Seconds from planting to harvest. */
    public final int growTime;
    /** Exp given by a harvest. */
    public final int exp;
    /** Coins given by a harvest. */
    public final int coins;
    /** Crops gained by one harvest. */
    public final int limit;
    /** Ids of the insects that attack this plant. */
    public final List<Byte> bugIds;
    /** Lowest unit price when trading. */
    public final int buyPrice;
    /** Highest unit price when trading. */
    public final int sellPrice;
    public final byte requiredLevel;
    /** Same value as {@link #exp}; the name HarvestAction uses. */
    public final int rate;
    /** Same value as {@link #coins}; the name HarvestAction uses. */
    public final int baseRate;
    /** Same value as {@link #requiredLevel}; the name ItemTableButton uses. */
    public final byte unlockLevel;
    /** Same value as {@link #requiredLevel}; the name GroupShop uses. */
    public final byte level;
    /** Same value as {@link #coins}; the name GroupStorehouse shows beside growTime. */
    public final int bonus;
    /** Same value as {@link #price}: what planting costs; the name ItemTableButton uses. */
    public final int cost;
    /** Same list as {@link #bugIds}; the name GroupStorehouse copies into TradeItem.tags. */
    public final List<Byte> tags;
    /** Same value as {@link #growTime}: the first detail value StorehouseScreen shows (GroupStorehouse passes growTime there). */
    public final int width;
    /** Same value as {@link #coins}: the second detail value StorehouseScreen shows (GroupStorehouse passes bonus there). */
    public final int height;
    /** Same value as {@link #exp}: the detail level StorehouseScreen shows (GroupStorehouse passes exp there). */
    public final int rarity;
    /** Same value as {@link #price} (seeds are paid in diamonds, ItemTableButton): what one missing crop costs in diamonds (GroupBuyAction). */
    public final int diamondPrice;
    /** Same value as {@link #id}: the crop kind (ItemPanel). */
    public final byte kind;
    /** Same value as {@link #id}: the crop id a trade item carries (StorehouseScreen). */
    public final int value;

    /**
     * The insect list is kept by reference.
     */
    public NpcDef(byte id, String name, int price, int growTime, int exp, int coins, int limit, List<Byte> bugIds, int buyPrice, int sellPrice, byte requiredLevel) {
        this.id = id;
        this.name = name;
        this.description = this.name;
        this.price = price;
        this.growTime = growTime;
        this.exp = exp;
        this.coins = coins;
        this.limit = limit;
        this.bugIds = bugIds;
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
        this.requiredLevel = requiredLevel;
        this.rate = exp;
        this.baseRate = coins;
        this.unlockLevel = requiredLevel;
        this.level = requiredLevel;
        this.bonus = coins;
        this.cost = price;
        this.tags = bugIds;
        this.width = growTime;
        this.height = coins;
        this.rarity = exp;
        this.diamondPrice = price;
        this.kind = id;
        this.value = id;
    }
}
