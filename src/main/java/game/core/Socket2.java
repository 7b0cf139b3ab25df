package game.core;

public class Socket2 {
	public final byte slot;
	/** Same value as {@link #slot}: the decoration place on the cloud; the name DecorateTarget uses. */
	public final byte pos;
	public Tag item;
	public final byte group;

	/**
	 * The arguments come as group, slot, item; only item can be replaced later.
	 */
	public Socket2(byte group, byte slot, Tag item) {
		this.slot = slot;
		this.pos = slot;
		this.item = item;
		this.group = group;
	}
}
