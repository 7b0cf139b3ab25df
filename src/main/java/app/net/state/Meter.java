package app.net.state;

public class Meter {
    public int id;
	public byte kind;
	public int value;
	public int max;
    public byte tier;
    public byte rank;
    /** Same value as {@link #value}: the entry's price (the minimum bet the lobby copies to lastTick); names some callers use. */
    public int price, minAmount;
    /** Same value as {@link #kind}: 1 gold, 2 diamond (the lobby copies it to sellIndex). */
    public byte currencyType;
    /** Same value as {@link #kind}, set once here: the table's currency type, 1 gold, 2 diamond (RefreshPlayerListTask). */
    public byte type;
    /** Same value as {@link #value}, set once here: the table's bet (RefreshPlayerListTask). */
    public int bet;
    /** Same value as {@link #max}, set once here: the int the lobby's level sort compares (GameMessageHandler.ascByLevel). */
    public int level;
    /**
     * Same values as {@link #rank} and {@link #tier}, set once here: the two bytes that close the
     * entry, in wire order, shown as the table's players and capacity (RefreshPlayerListTask).
     */
    public int players, capacity;
    
	/**
	 * value is stored without comparison to max, so it may exceed it.
	 */
	public Meter(int id, byte kind, int value, int max, byte tier, byte rank) {
		this.id = id;
		this.kind = kind;
		this.value = value;
		this.price = value;
		this.minAmount = value;
		this.currencyType = kind;
		this.max = max;
        this.tier = tier;
        this.rank = rank;
        this.type = kind;
        this.bet = value;
        this.level = max;
        this.players = rank;
        this.capacity = tier;
	}
}
