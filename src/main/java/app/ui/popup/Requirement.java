/*
 * One build requirement: an icon for the pending state, an icon for the met state, the amount
 * required and the amount currently held.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Requirement {
    public TextureRegion icon;
    public TextureRegion iconDone;
    public int required;
    public int current;

    public Requirement(TextureRegion icon, TextureRegion iconDone, int required, int current) {
        this.icon = icon;
        this.iconDone = iconDone;
        this.required = required;
        this.current = current;
    }
}
