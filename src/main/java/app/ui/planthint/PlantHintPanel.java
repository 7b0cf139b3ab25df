/*
 * A small panel with one draggable racket slot. Dragging the slot creates a RacketDrag in the
 * world stage, makes it the screen's only drag target and closes the panel. refresh rebuilds the
 * slot from the first inventory item, while clearSlots and hide remove it. An animated pointer
 * hand sits on the HUD stage and is hidden once a drag starts.
 */
package app.ui.planthint;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.resources.GameAssets;
import app.resources.UiSkin;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.drag.RacketDrag;
import app.ui.drag.TouchTarget;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.List;

public class PlantHintPanel extends BasePanel {
    public Image overlayImage;
    public List<DragPlantSlot> slots;
    /**
     * Slot anchors in panel coordinates; only the first is used, for the slot and the pointer.
     */
    public Vector2[] slotPositions;
    /**
     * Passed to each RacketDrag as its type; nothing in this panel assigns it.
     */
    public byte selectedType;
    public Image pointerImage;

    public PlantHintPanel(GameAction game) {
        super(game);

        Image bg = new Image(GameAssets.getInstance().formBg);
        slots = new ArrayList<>();
        slotPositions = new Vector2[]{
                new Vector2(90, 15),
                new Vector2(150, 50),
                new Vector2(10, 15),
                new Vector2(40, 90),
                new Vector2(110, 130),
        };
        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);


        overlayImage = new Image();

        pointerImage = new Image(GameAssets.getInstance().tutorialHand);
        ((RoomStageAdapter)game).screen.hudStage.getRoot().addActor(pointerImage);
        pointerImage.setVisible(false);
        // Alignment 2 puts the origin at the top centre, so the 30-degree rotation pivots there.
        pointerImage.setOrigin(2);
        pointerImage.setRotation(30);
        pointerImage.setTouchable(Touchable.disabled);
        // Starts 20 right of and 70 below the first anchor, at (110, -55).
        pointerImage.setPosition(slotPositions[0].x + 20, slotPositions[0].y - 70);
        // Loops forever: it slides 150 left and 50 down over 1.5 s, waits 1 s, then returns in 1
        // s. Each cycle lasts 3.5 s and ends where it started.
        pointerImage.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.moveBy(-150, -50, 1.5f),
                                Actions.delay(1),
                                Actions.moveBy(150, 50, 1)
                        )
                )
        );

    }

    /**
     * Removes every slot from the panel, empties the list and detaches the overlay image.
     */
    public final void clearSlots() {
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).remove();
        }
        slots.clear();
        overlayImage.remove();
    }

    public void hide() {
        setVisible(false);
        clearSlots();
    }

    /**
     * The rackets' slot, built as the panel opens: one racket whose count is what RacketDrag
     * checks, the amount of the player's first racket.
     */
    public void refresh() {
        clearSlots();
        List<game.core.Penalty> items = ((RoomStageAdapter) game).getMainState().inventory.items;
        // With an empty item list the count is 0 instead of a failed get(0).
        DragPlantSlot slot = new DragPlantSlot((byte) 0, items.isEmpty() ? 0 : items.get(0).amount);
        slot.setPosition(slotPositions[0].x, slotPositions[0].y);
        slots.add(slot);
        addActor(slot);
    }

    public class DragPlantSlot extends Group {

        public MyButton dragButton;
        public Label countLabel;

        public DragPlantSlot(final byte index, final int count) {
            dragButton = new MyButton(GameAssets.getInstance().racketImages[0]) {
                @Override
                public void dragged() {
                    // Clears the screen's selection and creates the RacketDrag at (-100, -100).
                    // Any previous drag target is removed before the new one takes its place.
                    RoomStageAdapter adapter = (RoomStageAdapter) game;
                    byte plantType = selectedType;
                    adapter.screen.select(null);
                    TouchTarget target = new RacketDrag(adapter, index, plantType);
                    target.setPosition(-100, -100);
                    // the new target replaces whatever the screen was dragging before
                    GameScreen screen = adapter.screen;
                    Actor previous = screen.dragTarget;
                    if (previous != null) {
                        previous.remove();
                        screen.dragTarget = null;
                    }
                    screen.dragTarget = target;
                    adapter.screen.worldStage.getRoot().addActor(target);
                    GameScreen current = adapter.screen;
                    // dragEnabled is cleared only when the screen is a FarmScreen.
                    if (current instanceof FarmScreen) {
                        ((FarmScreen) current).touchController.dragEnabled = false;
                    }
                    // Hiding also removes the slot being dragged; the drag goes on through the
                    // target now in the world stage.
                    hide();
                    ((RoomStageAdapter)game).getCamera().nextButtonRg.setVisible(false);
                    pointerImage.setVisible(false);
                }
            };
            countLabel = new Label(count + "", UiSkin.getInstance().khuyenDam26AltStyle);
            countLabel.setTouchable(Touchable.disabled);
            countLabel.setAlignment(1);

            addActor(dragButton);
            addActor(countLabel);

            dragButton.setSize(80, (80 * dragButton.getWidth()) / dragButton.getHeight());

            // The label sits 10 right of the button, measured after the resize, at x = 90.
            countLabel.setX(dragButton.getX() + dragButton.getWidth() + 10);
        }
    }

}
