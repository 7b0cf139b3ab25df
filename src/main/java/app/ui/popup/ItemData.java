package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Data for one item slot: icon, count and maximum shown as "count/max", and a flag byte.
 */
public class ItemData {
    public TextureRegion texture;
    public int count;
    public int maxCount;
    public byte flag;
    /** Same value as {@link #count}: how many the player owns; the name GroupUpgradePot uses. */
    public int owned;
    /** Same value as {@link #maxCount}: how many are required; the name GroupUpgradePot uses. */
    public int required;
    /** Same value as {@link #flag}: the store kind of the item (0 crop … 5); the name GroupUpgradePot uses. */
    public byte type;
    /** Same object as {@link #texture}; the name GroupUpgradePot uses. */
    public TextureRegion region;

    public ItemData() {
    }

    public ItemData(TextureRegion texture, int count, int maxCount, byte flag) {
        this.texture = texture;
        this.count = count;
        this.maxCount = maxCount;
        this.flag = flag;
        this.owned = count;
        this.required = maxCount;
        this.type = flag;
        this.region = texture;
    }
}
