package game.group;

import game.core.frame.Placement;

public class Record {
	public byte tier;
	public byte slot;
	public int amount;
	public Placement info;

	/**
	 * This form leaves info null and the numeric fields at zero.
	 */
	public Record() {
	}

	public Record(byte tier, byte slot, int amount, Placement info) {
		this.tier = tier;
		this.slot = slot;
		this.amount = amount;
		this.info = info;
	}
}
