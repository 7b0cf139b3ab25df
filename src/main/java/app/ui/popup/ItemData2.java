/*
 * Holds one item's id, icon, quantity, price, maximum durability, sold flag, name and owning
 * GameAction in public fields. Only maxDurability and name are final, and the constructor never
 * sets owner, so it stays null until assigned.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.farm.hud.GameAction;

public class ItemData2 {
    public int itemId;
    public TextureRegion icon;
    public int quantity;
    public int price;
    public final int maxDurability;
    public boolean sold;
    public final String name;
    public GameAction owner;

    public ItemData2(int itemId, TextureRegion icon, int quantity, int price, int maxDurability, boolean isSold, String name) {
        this.itemId = itemId;
        this.icon = icon;
        this.quantity = quantity;
        this.price = price;
        this.maxDurability = maxDurability;
        this.sold = isSold;
        this.name = name;
    }
}
