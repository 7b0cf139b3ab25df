package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.model.GameState;

/**
 * The HUD's gold count (FarmHud.goldLabel): the player's gold, as the header shows it; the sale
 * reply writes the world's gold into it.
 */
public class GoldLabel extends Label {

    /** The player whose gold it follows each frame, or null. */
    public GameState state;

    public GoldLabel(LabelStyle style) {
        super("0", style);
    }

    /** Shows gold. */
    public void setGold(long gold) {
        setText(String.valueOf(gold));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (state != null) {
            setGold(state.playTime);
        }
    }
}
