/*
 * Holds a kind and amount stack in Storage resources, counted into its total.
 */
package game.core;

public class Resource {
	public int amount;
	public byte kind;

	public Resource(byte kind, int amount) {
		this.amount = amount;
		this.kind = kind;
	}
}
