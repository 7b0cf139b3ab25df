/*
 * Holds one stack of a kind and its amount, used in Storage charges.
 */
package game.core;

public class Ammo {
	public byte kind;
	public int amount;

	public Ammo(byte kind, int amount) {
		this.kind = kind;
		this.amount = amount;
	}
}
