package app.model.inventory;

import app.model.GameState;
import game.core.Bonus;
import game.core.Material;

/**
 * View over the owner's crop stacks (GameState.homeView, stock kind 0) for the sale, and over its
 * goods (GameState.petView, stock kind 1) for {@link #find(byte)}, which GroupBuyDialog reads as kind 1.
 */
public class ProductList {
	public final GameState owner;

	public ProductList(GameState owner) {
		this.owner = owner;
	}

	/** A copy of the kind 0 stack of that kind, or null. */
	public ProductItem findProduct(byte kind) {
		Material m = owner.homeView.findStack(kind);
		return m == null ? null : new ProductItem(kind, m.count);
	}

	/** Takes count from the real kind 0 stack of the product's kind. */
	public void removeProduct(ProductItem product, int count) {
		Material m = owner.homeView.findStack(product.kind);
		if (m != null) {
			owner.homeView.consume(m, count);
		}
	}

	/** A copy of the kind 1 goods entry of that kind, or null. */
	public game.core.ProductItem find(byte kind) {
		Bonus b = owner.petView.find(kind);
		return b == null ? null : new game.core.ProductItem(kind, b.amount);
	}
}
