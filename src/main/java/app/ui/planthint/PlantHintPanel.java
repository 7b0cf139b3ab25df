package app.ui.planthint;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import d.u.y;

import app.resources.GameAssets;
import app.resources.UiSkin;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.drag.RacketDrag;
import app.ui.drag.TouchTarget;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;

import f.c.a.u.o;
import f.c.a.w.a.b;
import f.c.a.w.a.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel whose slots start a racket drag for the type held in selectedType, with a pointer hint on
 * the HUD stage.
 */
public class PlantHintPanel extends BasePanel {
    public Image overlayImage;
    public List<DragPlantSlot> slots;
    public o[] slotPositions;
    public byte selectedType;
    public Image pointerImage;

    public PlantHintPanel(GameAction game) {
        super(game);

        Image bg = new Image(GameAssets.getInstance().formBg);
        slots = new ArrayList<>();
        slotPositions = new o[]{
                new o(90, 15),
                new o(150, 50),
                new o(10, 15),
                new o(40, 90),
                new o(110, 130),
        };
        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);


        overlayImage = new Image();

        pointerImage = new Image(GameAssets.getInstance().tutorialHand);
        ((RoomStageAdapter)game).screen.hudStage.root.addActor(pointerImage);
        pointerImage.setVisible(false);
        // Rotates about the top edge (Align value 2).
        pointerImage.setOrigin(2);
        pointerImage.setRotation(30);
        pointerImage.setTouchable(f.c.a.w.a.i.disabled);
        // Starts offset from the first slot position.
        pointerImage.setPosition(slotPositions[0].b + 20, slotPositions[0].c - 70);
        pointerImage.addAction(
                y.w(
                        y.z0(
                                y.X(-150, -50, 1.5f),
                                y.o(1),
                                y.X(150, 50, 1)
                        )
                )
        );

    }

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

    public class DragPlantSlot extends e_2 {

        public MyButton dragButton;
        public Label countLabel;

        public DragPlantSlot(final byte index, final int count) {
            dragButton = new MyButton(GameAssets.getInstance().racketImages[0]) {
                @Override
                public void dragged() {
                    RoomStageAdapter adapter = (RoomStageAdapter) game;
                    // Reads selectedType when the drag begins, not when the slot was built.
                    byte plantType = selectedType;
                    adapter.screen.select(null);
                    // Unlike the seed slots, this drag does not check count.
                    TouchTarget target = new RacketDrag(adapter, index, plantType);
                    target.setPosition(-100, -100);
                    // the new target replaces whatever the screen was dragging before
                    GameScreen screen = adapter.screen;
                    b previous = screen.dragActor;
                    if (previous != null) {
                        previous.remove();
                        screen.dragActor = null;
                    }
                    screen.dragActor = target;
                    adapter.screen.worldStage.root.addActor(target);
                    GameScreen current = adapter.screen;
                    if (current instanceof FarmScreen) {
                        ((FarmScreen) current).touchController.enabled = false;
                    }
                    hide();
                    ((RoomStageAdapter)game).getCamera().nextButtonRg.setVisible(false);
                    pointerImage.setVisible(false);
                }
            };
            countLabel = new Label(count + "", UiSkin.getInstance().khuyenDam26AltStyle);
            countLabel.setTouchable(f.c.a.w.a.i.disabled);
            countLabel.setAlignment(1);

            addActor(dragButton);
            addActor(countLabel);

            // Width is fixed at 80; the label then sits 10 px past the button's right edge.
            dragButton.setSize(80, (80 * dragButton.getWidth()) / dragButton.getHeight());

            countLabel.setX(dragButton.getX() + dragButton.getWidth() + 10);
        }
    }

}
