package game.core;

import java.util.List;

/**
 * Keeps the caller's list itself, not a copy.
 */
public class Loadout {
	public List<Dimensions> items;

	public Loadout(List<Dimensions> items) {
		this.items = items;
	}
}
