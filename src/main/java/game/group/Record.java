/*
 * Holds a tier, slot, amount and Slot info; the empty constructor leaves info null.
 */
package game.group;

import app.net.frame.Slot;

public class Record {
	public byte tier;
	public byte slot;
	public int amount;
	public Slot info;

	public Record() {
	}

	public Record(byte tier, byte slot, int amount, Slot info) {
		this.tier = tier;
		this.slot = slot;
		this.amount = amount;
		this.info = info;
	}
}
