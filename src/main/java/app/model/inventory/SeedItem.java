package app.model.inventory;

/** Copy of a game.core.Bonus entry of GameState.petView (stock kind 1), kind and amount at lookup time; changing count does not change the wallet. */
public class SeedItem {
	public final byte kind;
	public int count;

	public SeedItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
