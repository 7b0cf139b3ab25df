package game.core;

/**
 * Storage keeps these in bonuses and counts amount in its total.
 */
public class Perk {
	public byte kind;
	/** Same value as {@link #kind} (never reassigned): the item id Storage looks it up by; the name GroupShop2 uses. */
	public final byte id;
	public int amount;

	public Perk(byte kind, int amount) {
		this.kind = kind;
		this.id = kind;
		this.amount = amount;
	}
}
