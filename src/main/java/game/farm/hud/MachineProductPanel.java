package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resources.GameAssets;
import game.core.Skill;

/**
 * The HUD's machine production panel (FarmHud.decorPanel, ScreenType.MACHINE_PRODUCT), which
 * MachineActor opens beside a machine: it is given the machine first, then placed to the right of
 * the machine, or to its left and flipped so that its arrow still points at the machine.
 */
public class MachineProductPanel extends Group {
    /** The machine shown. */
    public Skill skill;
    /** True when the panel stands left of its machine. */
    public boolean flipped;
    /** The arrow pointing at the machine: on the left edge, or on the right edge when flipped. */
    public Image arrow;

    public MachineProductPanel() {
        arrow = new Image(GameAssets.getInstance().machineArrow);
        arrow.setTouchable(Touchable.disabled);
        setSize(arrow.getWidth(), arrow.getHeight());
        addActor(arrow);
    }

    /** Shows machine in the panel. */
    public void setSkill(Skill machine) {
        this.skill = machine;
    }

    /** Mirrors the arrow to the right edge (true) or back to the left edge (false). */
    public void setFlip(boolean flip) {
        this.flipped = flip;
        arrow.setScaleX(flip ? -1 : 1);
        arrow.setX(flip ? arrow.getWidth() : 0);
    }

    /** Same object as this panel; the name MachineScreen's guide uses to check whether it is open. */
    public final Group root = this;

    /**
     * Shows the given tab. MACHINE_PRODUCT, the only tab, is the production view this panel
     * always shows, so this only makes the panel visible.
     */
    public void selectTab(app.ui.popup.PopupTab tab) {
        setVisible(true);
    }
}
