/*
 * Holds a kind and an amount; Wallet merges amounts by kind.
 */
package game.core;

public class Bonus {
	public final byte kind;
	public int amount;

	public Bonus(byte kind, int amount) {
		this.kind = kind;
		this.amount = amount;
	}

}
