package game.core;

/**
 * Pairs an int with an active flag; neither is validated.
 */
public class FlaggedValue {
	public int value;
	public boolean active;
	/** Same value as {@link #active} (never reassigned); the name BirdProtectBuyAction uses. */
	public final boolean enabled;

	public FlaggedValue(int value, boolean active) {
		this.value = value;
		this.active = active;
		this.enabled = active;
	}
}
