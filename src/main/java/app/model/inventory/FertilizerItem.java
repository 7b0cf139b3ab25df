package app.model.inventory;

/** Copy of a game.core.Ammo entry of GameState.mainView.charges (stock kind 5): its kind and amount at lookup time. */
public class FertilizerItem {
	public final byte kind;
	public final int count;

	public FertilizerItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
