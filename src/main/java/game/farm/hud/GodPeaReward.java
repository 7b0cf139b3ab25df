package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resources.GameAssets;

/**
 * The HUD's god-pea (hạt đậu thần) harvest notice (FarmHud.godPeaReward): the harvest reply of a
 * god-pea tree fills it with the harvest result and the plot type and shows it.
 */
public class GodPeaReward extends Group {
    /** Whether the harvest succeeded. */
    public boolean success;
    /** The plot type the god pea grew on. */
    public byte plotType;
    public Image icon;

    public GodPeaReward() {
        icon = new Image(GameAssets.getInstance().seedlingIcon);
        icon.setTouchable(Touchable.disabled);
        setSize(icon.getWidth(), icon.getHeight());
        addActor(icon);
    }

    /** Fills the notice with the harvest result and centres it on the 960x540 HUD. */
    public void show(boolean success, byte plotType) {
        this.success = success;
        this.plotType = plotType;
        setPosition(480 - getWidth() / 2, 270 - getHeight() / 2);
        toFront();
    }
}
