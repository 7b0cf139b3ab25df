/*
 * Orders ShopItem objects by price through raw Object casts; the constructor ignores its popup
 * argument.
 */
package app.ui.popup;

import java.util.Comparator;

import app.model.ShopItem;

public class RankComparator3 implements Comparator {

    // Sorts by price, highest first
    @Override
    public int compare(Object o1, Object o2) {
        ShopItem m1 = (ShopItem) o1;
        ShopItem m2 = (ShopItem) o2;
        return m2.price - m1.price;
    }

    public RankComparator3(RankPopup popup) {}
}
