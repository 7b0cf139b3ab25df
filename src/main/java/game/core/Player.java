/*
 * Holds one entry: an id, a Slot detail, a price, a sold flag and a buyer name.
 */
package game.core;

import app.net.frame.Slot;

public class Player {
	public String buyerName = "";
	public final int id;
	public final Slot detail;
	/** Same object as {@link #detail}; the name some callers use. */
	public final Slot slot;
	public int price;
	public boolean sold;

	/**
	 * Writes each argument into both field-name sets of the shared Slot, so readers of either name
	 * see equal values.
	 */
	public void updatePosition(byte tile, byte kind, int value) {
		detail.kind = tile;
		detail.tier = kind;
		detail.rank = value;
		detail.type = tile;
		detail.itemId = kind;
		detail.amount = value;
		detail.extra = kind;
	}

	public Player(int playerId, byte tile, byte kind, int value, int level, boolean online, String text, String name) {
		this.id = playerId;
		this.detail = new Slot(tile, kind, value);
		this.slot = this.detail;
		this.price = level;
		this.sold = online;
		this.buyerName = name;
	}
}
