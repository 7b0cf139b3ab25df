package game.core;

/**
 * Wraps a single byte code with no validation.
 */
public class Tag {
	public byte code;
	/** Same value as {@link #code} (never reassigned): the decoration's item id, -1 for none; the name DecorateGroup uses. */
	public final byte itemId;

	public Tag(byte code) {
		this.code = code;
		this.itemId = code;
	}
}
