/*
 * Sorts ShopItem objects by category, highest first; each compared object must be a ShopItem or
 * the cast throws.
 */
package app.ui.popup;

import java.util.Comparator;

import app.model.ShopItem;

public class RankComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		ShopItem s1 = (ShopItem) o1;
		ShopItem s2 = (ShopItem) o2;
		
		// descending order
		return s2.category - s1.category;
	}

	public RankComparator(RankingPanel panel) {
	}
}
