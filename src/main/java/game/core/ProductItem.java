package game.core;

/** Copy of a game.core.Bonus entry of GameState.petView (stock kind 1): its kind and amount at lookup time; changing count does not change the stock. */
public class ProductItem {
	public final byte kind;
	public int count;

	public ProductItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
