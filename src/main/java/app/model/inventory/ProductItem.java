package app.model.inventory;

/** Copy of a game.core.Material stack of GameState.homeView (stock kind 0): its kind and amount at lookup time. */
public class ProductItem {
	public final byte kind;
	public final int count;

	public ProductItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
