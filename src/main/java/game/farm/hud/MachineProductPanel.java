package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import java.util.ArrayList;
import java.util.List;

import app.game.table.SendData;
import app.net.data.Event;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.core.Skill;

/**
 * The HUD's machine production panel (FarmHud.decorPanel, ScreenType.MACHINE_PRODUCT), which
 * MachineActor opens beside a machine: it is given the machine first, then placed to the right of
 * the machine, or to its left and flipped so that its arrow still points at the machine. It shows
 * the products the machine makes (a drag off one carries it to the machine, GroupBuyAction) and
 * the machine's queue.
 */
public class MachineProductPanel extends Group {
    /** The machine shown. */
    public Skill skill;
    /** True when the panel stands left of its machine. */
    public boolean flipped;
    /** The arrow pointing at the machine: on the left edge, or on the right edge when flipped. */
    public Image arrow;
    /** The screen whose showMenuItem starts a product's drag. */
    public GameAction screen;
    /** The form under the products and the queue. */
    public Image background;
    /** One button per product of the machine, in the game data's order. */
    public final List<MyButton> productButtons = new ArrayList<>();
    /** The queue: products waiting of those it holds, and the time left on the one being made. */
    public Label queueLabel;

    public MachineProductPanel(GameAction screen) {
        this.screen = screen;
        arrow = new Image(GameAssets.getInstance().machineArrow);
        arrow.setTouchable(Touchable.disabled);
        background = new Image(GameAssets.getInstance().formBg);
        queueLabel = new Label("", UiSkin.getInstance().khuyen20Style);
        queueLabel.setTouchable(Touchable.disabled);
        setSize(arrow.getWidth() + background.getWidth(), background.getHeight());
        arrow.setY((getHeight() - arrow.getHeight()) / 2);
        addActor(background);
        addActor(arrow);
        addActor(queueLabel);
        setFlip(false);
    }

    /** Shows machine in the panel: a button for each product it makes. */
    public void setSkill(Skill machine) {
        this.skill = machine;
        for (MyButton button : productButtons) {
            button.remove();
        }
        productButtons.clear();
        for (final Event product : ((RoomStageAdapter) screen).getRoomState().findRewardsByGroup(machine.type)) {
            MyButton button = new MyButton(GameAssets.getInstance().tpImages[product.type]) {
                @Override
                public void dragged() {
                    MachineProductPanel.this.setVisible(false);
                    screen.showMenuItem(product.type, skill);
                }
            };
            button.setSize(60, 60);
            button.setPosition(background.getX() + 15 + productButtons.size() * 70, 60);
            productButtons.add(button);
            addActor(button);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (skill != null) {
            String left = skill.timers.isEmpty() ? "" : "  " + SendData.formatDuration(skill.timers.get(0).seconds);
            queueLabel.setText(skill.timers.size() + "/" + skill.category + left);
        }
    }

    /** Mirrors the arrow to the right edge (true) or back to the left edge (false). */
    public void setFlip(boolean flip) {
        this.flipped = flip;
        arrow.setScaleX(flip ? -1 : 1);
        arrow.setX(flip ? getWidth() : 0);
        background.setX(flip ? 0 : arrow.getWidth());
        queueLabel.setPosition(background.getX() + 15, 15);
        for (int i = 0; i < productButtons.size(); i++) {
            productButtons.get(i).setX(background.getX() + 15 + i * 70);
        }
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
