package app.model.inventory;

import app.model.inventory.sale.SaleGoods;
import game.core.Player;

/** Copy of a sale slot (a game.core.Player of GameState.npcEntries): its goods, sold flag and price; writes do not reach the Player. */
public class SaleSlot {
	public final SaleGoods goods;
	public boolean sold;
	public int price;

	public SaleSlot(Player p) {
		this.goods = new SaleGoods(p.slot.kind, p.slot.tier, p.slot.rank);
		this.sold = p.sold;
		this.price = p.price;
	}
}
