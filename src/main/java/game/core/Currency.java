package game.core;

/**
 * Storage merges these by kind and counts count in its total.
 */
public class Currency {
	public byte kind;
	public int count;

	public Currency(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
