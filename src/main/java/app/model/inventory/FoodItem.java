package app.model.inventory;

/** Copy of a game.core.Resource entry of GameState.mainView.resources (stock kind 6): its kind and amount at lookup time. */
public class FoodItem {
	public final byte kind;
	public final int count;

	public FoodItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
