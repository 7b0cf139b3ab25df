package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The HUD's gold count (FarmHud.goldLabel); the sale reply writes the world's gold into it.
 */
public class GoldLabel extends Label {

    public GoldLabel(LabelStyle style) {
        super("0", style);
    }

    /** Shows gold. */
    public void setGold(long gold) {
        setText(String.valueOf(gold));
    }
}
