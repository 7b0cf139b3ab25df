package game.core;

/**
 * Storage merges these by kind and counts count in its total.
 */
public class Currency {
	public byte kind;
	/** Same value as {@link #kind} (never reassigned): the item id Storage looks it up by; the name GroupShop2 uses. */
	public final byte id;
	public int count;

	public Currency(byte kind, int count) {
		this.kind = kind;
		this.id = kind;
		this.count = count;
	}
}
