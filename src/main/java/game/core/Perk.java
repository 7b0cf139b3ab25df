package game.core;

/**
 * Storage keeps these in bonuses and counts amount in its total.
 */
public class Perk {
	public byte kind;
	public int amount;

	public Perk(byte kind, int amount) {
		this.kind = kind;
		this.amount = amount;
	}
}
