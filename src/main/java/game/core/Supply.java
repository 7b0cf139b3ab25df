/*
 * Holds a kind and amount stack in Storage slots, merged by kind.
 */
package game.core;

public class Supply {
	public byte kind;
	public int amount;

	public Supply(byte kind, int amount) {
		this.kind = kind;
		this.amount = amount;
	}
}
