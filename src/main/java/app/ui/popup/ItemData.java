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

    public ItemData() {
    }

    public ItemData(TextureRegion texture, int count, int maxCount, byte flag) {
        this.texture = texture;
        this.count = count;
        this.maxCount = maxCount;
        this.flag = flag;
    }
}
