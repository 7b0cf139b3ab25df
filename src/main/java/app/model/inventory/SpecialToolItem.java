package app.model.inventory;

/** Copy of a game.core.Currency entry of GameState.mainView.reserves (stock kind 4): its kind and amount at lookup time. */
public class SpecialToolItem {
	public final byte kind;
	public final int count;

	public SpecialToolItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
