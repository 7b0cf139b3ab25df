package app.model.inventory;

import app.model.inventory.sale.SaleGoods;
import game.core.Player;

/** Copy of a sale slot (a game.core.Player of GameState.npcEntries): its goods, sold flag and price; writes reach the Player once {@link #store()} runs. */
public class SaleSlot {
	public final SaleGoods goods;
	public boolean sold;
	public int price;

	/** The sale slot this copies. */
	private final Player player;
	public SaleSlot(Player p) {
		this.player = p;
		this.goods = new SaleGoods(p.slot.kind, p.slot.tier, p.slot.rank);
		this.sold = p.sold;
		this.price = p.price;
	}
	/** Writes the goods, sold flag and price back into the Player. */
	public void store() {
		player.updatePosition(goods.itemType, goods.itemIndex, goods.count);
		player.sold = sold;
		player.price = price;
	}
}
