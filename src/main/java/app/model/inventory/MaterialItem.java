package app.model.inventory;

/** Copy of a game.core.Supply entry of GameState.mainView.slots (stock kind 2): its kind and amount at lookup time. */
public class MaterialItem {
	public final byte kind;
	public final int count;

	public MaterialItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
