/*
 * Orders ShopItem objects by quantity, largest first, returning the second quantity minus the
 * first.
 */
package app.ui.popup;

import app.model.ShopItem;

import java.util.Comparator;

public class RankComparator2 implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        final ShopItem k1 = (ShopItem)o1;
        final ShopItem k2 = (ShopItem)o2;
        return k2.quantity - k1.quantity;
    }
}
