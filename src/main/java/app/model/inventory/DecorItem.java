package app.model.inventory;

/** Copy of a game.core.Penalty entry of GameState.mainView.funds (stock kind 7): its kind and amount at lookup time. */
public class DecorItem {
	public final byte kind;
	public final int count;

	public DecorItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
