/*
 * Orders ShopItem objects by level, highest first; the owner argument is ignored, and other
 * element types throw ClassCastException.
 */
package app.ui.popup;

import app.model.ShopItem;

import java.util.Comparator;

public class DescendingCountComparator implements Comparator{

    @Override
    public int compare(Object o, Object o1) {
        ShopItem shopItem_one = (ShopItem) o;
        ShopItem shopItem_two = (ShopItem) o1;
        return shopItem_two.level - shopItem_one.level;
    }

    public DescendingCountComparator(ShopPanel owner) {}
}
