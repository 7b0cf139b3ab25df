package game.core;

public class Socket2 {
	public final byte slot;
	public Tag item;
	public final byte group;

	/**
	 * The arguments come as group, slot, item; only item can be replaced later.
	 */
	public Socket2(byte group, byte slot, Tag item) {
		this.slot = slot;
		this.item = item;
		this.group = group;
	}
}
