package app.net.data;

import app.net.frame.Slot;
import java.util.List;

/**
 * Pot definition from the second game-info section, one per pot level. It holds the shop price,
 * the bonuses a pot gives to what grows in it, the trade price range and what upgrading to this
 * level costs.
 */
public class MonsterDef {
    /** Pot level; pots are looked up by it. */
    public final byte level;
    public final String name;
    /** Same value as {@link #name}: the text StorehouseScreen passes as the item's description (GroupStorehouse passes name there). */
    public final String description;
    /** 1 is paid in gold, 2 in diamonds. */
    public final byte currencyType;
    public final int price;
    /** Seconds taken off the grow time of a plant in this pot. */
    public final int timeReduction;
    /** Percent added to the exp of a harvest. */
    public final byte expBonus;
    /** Percent added to the coins of a harvest. */
    public final byte coinBonus;
    /** Percent chance that an upgrade to this level succeeds. */
    public final byte successRate;
    /** Lowest unit price when trading. */
    public final int buyPrice;
    /** Highest unit price when trading. */
    public final int sellPrice;
    /** Gold paid to upgrade a pot to this level. */
    public final int goldUpgrade;
    /** Materials used up by an upgrade to this level: kind is the store, tier the item, rank the amount. */
    public final List<Slot> requirements;
    /** Same value as {@link #currencyType}; the name ItemTableButton uses. */
    public final byte kind;
    /** Same value as {@link #price}; the name ItemTableButton uses. */
    public final int cost;
    /** Same value as {@link #goldUpgrade}; the name GameMessageHandler uses. */
    public final int treePrice;
    /** Same value as {@link #expBonus}; the name HarvestAction uses. */
    public final byte yieldBonus;
    /** Same value as {@link #coinBonus}; the name HarvestAction uses. */
    public final byte priceBonus;
    /** Same list as {@link #requirements}; the name GameMessageHandler uses. */
    public final List<Slot> treeDrops;
    /** Same value as {@link #coinBonus}; the name GroupStorehouse shows beside timeReduction. */
    public final int bonus;
    /** Same value as {@link #expBonus}; the name GroupStorehouse uses. */
    public final int exp;
    /** Same value as {@link #expBonus}: the first stat bar of a pot card (GroupUpgradePot). */
    public final int firstStat;
    /** Same value as {@link #coinBonus}: the second stat bar of a pot card (GroupUpgradePot). */
    public final int secondStat;
    /** Same value as {@link #level}: the pot id a trade item carries (StorehouseScreen). */
    public final int value;

    /**
     * The list is kept by reference.
     */
    public MonsterDef(byte level, String name, byte currencyType, int price, int timeReduction, byte expBonus, byte coinBonus, byte successRate, int buyPrice, int sellPrice, int goldUpgrade, List<Slot> requirements) {
        this.level = level;
        this.name = name;
        this.description = this.name;
        this.currencyType = currencyType;
        this.price = price;
        this.timeReduction = timeReduction;
        this.expBonus = expBonus;
        this.coinBonus = coinBonus;
        this.successRate = successRate;
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
        this.goldUpgrade = goldUpgrade;
        this.requirements = requirements;
        this.kind = currencyType;
        this.cost = price;
        this.treePrice = goldUpgrade;
        this.yieldBonus = expBonus;
        this.priceBonus = coinBonus;
        this.treeDrops = requirements;
        this.bonus = coinBonus;
        this.exp = expBonus;
        this.firstStat = expBonus;
        this.secondStat = coinBonus;
        this.value = level;
    }
}
