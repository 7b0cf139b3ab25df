package game.core;

/** Copy of a game.core.Material stack of GameState.homeView (stock kind 0): its kind and amount at lookup time; changing count does not change the stock. */
public class CropItem {
	public final byte kind;
	public int count;

	public CropItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
