/*
 * Holds a single enabled flag.
 */
package game.group;

public class Toggle {
	public boolean enabled;

	/**
	 * The kind argument is not stored; only enabled is kept.
	 */
	public Toggle(byte kind, boolean enabled) {
		this.enabled = enabled;
	}
}
