package app.model.inventory.sale;

/** Goods of a sale slot, copied from the Player's slot (kind, tier, rank); -1, -1 is an empty slot. */
public class SaleGoods {
	public byte itemType;
	public byte itemIndex;
	public int count;

	public SaleGoods(byte itemType, byte itemIndex, int count) {
		this.itemType = itemType;
		this.itemIndex = itemIndex;
		this.count = count;
	}
}
