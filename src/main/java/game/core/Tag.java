package game.core;

/**
 * Wraps a single byte code with no validation.
 */
public class Tag {
	public byte code;

	public Tag(byte code) {
		this.code = code;
	}
}
