package app.ui.farm;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

/**
 * The HUD's machine durability panel (FarmHud.dragPanel), shown beside a machine by
 * MachineActor: the machine's name, its durability as "value/maxValue" and a repair button
 * priced level, with a coin badge; MachineActor fills the fields and hides the button and the
 * badge when nothing is to be repaired. Laid out like the bird panel CropPlot; the button sends
 * what the repair button of MachineUpgradeDialog sends.
 */
public class MachineSlot extends Group {
    public GameAction adapter;
    /** Type of the machine shown. */
    public byte type;
    /** Durability left and the durability of the machine's level. */
    public int value;
    public int maxValue;
    /** The durability of the machine's level, as MachineActor fills it. */
    public int slot;
    /** Price of the repair. */
    public int level;

    public Image background;
    public Label nameLabel;
    public Label timeLabel;
    public SButton actionButton;
    public Image badge;

    public MachineSlot(GameAction adapter) {
        this.adapter = adapter;
        background = new Image(GameAssets.getInstance().clockBg);

        timeLabel = new Label("0/0", UiSkin.getInstance().khuyenDam26AltStyle);
        timeLabel.setTouchable(Touchable.disabled);
        timeLabel.setWidth(background.getWidth());
        timeLabel.setAlignment(Align.center);
        timeLabel.setPosition(background.getX(), background.getY() - timeLabel.getHeight() + 5);

        nameLabel = new Label("", UiSkin.getInstance().khuyenDam26AltStyle);
        nameLabel.setTouchable(Touchable.disabled);
        nameLabel.setWidth(background.getWidth());
        nameLabel.setAlignment(Align.center);
        nameLabel.setPosition(background.getX(), background.getY(Align.top) + 5);

        actionButton = new SButton("", GameAssets.getInstance().repairOnButtonAlt) {
            @Override
            public void precessClicked() {
                // The same request as the repair button of MachineUpgradeDialog, which passes its
                // own slot and stage fields the same way.
                ((RoomStageAdapter) MachineSlot.this.adapter).getRoomData().plantSeed(
                        MachineSlot.this.getX() + actionButton.getX(), MachineSlot.this.getY() + actionButton.getY(),
                        type, slot, level);
            }
        };
        actionButton.setPosition(background.getX(Align.right) + 3, background.getY());

        badge = new Image(GameAssets.getInstance().moneyIcon);
        badge.setTouchable(Touchable.disabled);
        actionButton.addActor(badge);
        badge.setPosition(actionButton.getWidth() - badge.getWidth() - 2, 5);

        addActor(background);
        addActor(timeLabel);
        addActor(nameLabel);
        addActor(actionButton);
    }
}
