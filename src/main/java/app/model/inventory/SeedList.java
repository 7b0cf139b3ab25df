package app.model.inventory;

import app.model.GameState;
import game.core.Bonus;

import java.util.ArrayList;
import java.util.List;

/** Copies of the owner's goods entries (GameState.petView, stock kind 1), refilled by {@link #findSeed(byte)}. */
public class SeedList {
	public final GameState owner;
	/** The copies made by the last findSeed; the wallet itself is not changed through them. */
	public final List<SeedItem> items = new ArrayList<SeedItem>();

	public SeedList(GameState owner) {
		this.owner = owner;
	}

	/** Refills items from the wallet and returns the copy of that kind, or null. */
	public SeedItem findSeed(byte kind) {
		items.clear();
		SeedItem found = null;
		for (Bonus b : owner.petView.parts) {
			SeedItem it = new SeedItem(b.kind, b.amount);
			items.add(it);
			if (b.kind == kind && found == null) {
				found = it;
			}
		}
		return found;
	}
}
