/*
 * A plain holder pairing an item image with an amount.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ItemStack {
    public TextureRegion image;
    public int amount;
}
