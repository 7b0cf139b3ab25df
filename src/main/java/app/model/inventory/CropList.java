package app.model.inventory;

import app.model.GameState;
import game.core.CropItem;
import game.core.Material;

/** View over the owner's crop stacks (GameState.homeView, stock kind 0). */
public class CropList {
	public final GameState owner;

	public CropList(GameState owner) {
		this.owner = owner;
	}

	/** A copy of the stack of that kind, or null. */
	public CropItem find(byte kind) {
		Material m = owner.homeView.findStack(kind);
		return m == null ? null : new CropItem(kind, m.count);
	}
}
