package game.core;

import java.util.List;

/**
 * Keeps the caller's list itself, not a copy.
 */
public class Loadout {
	public List<Dimensions> items;
	/** Same object as {@link #items}: the clothes in the clothes store; the name GroupStorehouse uses. */
	public List<Dimensions> clothes;

	public Loadout(List<Dimensions> items) {
		this.items = items;
		this.clothes = items;
	}
}
