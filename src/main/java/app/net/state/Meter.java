package app.net.state;

public class Meter {
    public int id;
	public byte kind;
	public int value;
	public int max;
    public byte tier;
    public byte rank;
    
	/**
	 * value is stored without comparison to max, so it may exceed it.
	 */
	public Meter(int id, byte kind, int value, int max, byte tier, byte rank) {
		this.id = id;
		this.kind = kind;
		this.value = value;
		this.max = max;
        this.tier = tier;
        this.rank = rank;
	}
}
