package game.core;

/**
 * Pairs an int with an active flag; neither is validated.
 */
public class FlaggedValue {
	public int value;
	public boolean active;

	public FlaggedValue(int value, boolean active) {
		this.value = value;
		this.active = active;
	}
}
