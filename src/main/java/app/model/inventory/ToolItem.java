package app.model.inventory;

/** Copy of a game.core.Perk entry of GameState.mainView.bonuses (stock kind 3): its kind and amount at lookup time. */
public class ToolItem {
	public final byte kind;
	public final int count;

	public ToolItem(byte kind, int count) {
		this.kind = kind;
		this.count = count;
	}
}
