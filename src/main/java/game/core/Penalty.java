/*
 * Holds a kind and amount stack in Storage funds, counted into its total.
 */
package game.core;

public class Penalty {
	public byte kind;
	public int amount;

	public Penalty(byte kind, int amount) {
		this.kind = kind;
		this.amount = amount;
	}
}
