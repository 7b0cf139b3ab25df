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
	}
}
