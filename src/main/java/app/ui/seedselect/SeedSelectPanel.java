/*
 * A paged picker of the player's decorations, four per page. The constructor works out the page
 * count and lays out the frame, arrows and page label. showPage rebuilds a slot for every
 * decoration and shows only those on currentPage. The next and prev buttons change currentPage and
 * call showPage, which hides the arrow at either end. Dragging a slot with stock creates a
 * DecorateTarget in the world stage, makes it the screen's drag target and hides the panel, which
 * clears every slot.
 */
package app.ui.seedselect;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.resources.GameAssets;
import app.resources.UiSkin;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.drag.DecorateTarget;
import app.ui.drag.TouchTarget;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.core.Resource;
import game.farm.hud.GameAction;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class SeedSelectPanel extends BasePanel {

    /**
     * Zero-based; showPage must run after it changes for the slots and label to follow.
     */
    public int currentPage = 0;
    /**
     * Ceiling of decorations/4, recomputed in showPage so it follows inventory changes.
     */
    public int pageCount = 0;

    public Label pageLabel;
    public Image tipImage;
    public Image overlayImage;

    public List<SeedSlot> seedSlots;
    public Vector2[] slotPositions;

    public MyButton prevButton;
    public MyButton nextButton;

    public SeedSelectPanel(GameAction game) {
        super(game);

        Image bg = new Image(GameAssets.getInstance().formBg);
        // Scales the frame to 1.4 times its texture size (0.7 twice).
        bg.setSize(bg.getWidth() * .7f * 2, bg.getHeight() * .7f * 2);

        tipImage = new Image(GameAssets.getInstance().cloudButtonAlt);
        pageLabel = new Label("1/3", UiSkin.getInstance().khuyen20Style);

        seedSlots = new ArrayList<>();

        // Only the first four anchors are used, through i % 4.
        slotPositions = new Vector2[]{
                new Vector2(37, 23),
                new Vector2(150, 23),
                new Vector2(240, 23),
                new Vector2(150, 100),
                new Vector2(110, 130),
        };


        final List<Resource> resourceArray = ((RoomStageAdapter) game).getMainState().inventory.decorations;
        // Ceiling division: 9 decorations give 9/4 = 2, and 9 > 8 raises it to 3; 8 give exactly
        // 2; 0 give 0.
        pageCount = resourceArray.size() / 4;
        if (resourceArray.size() > pageCount * 4) {
            pageCount++;
        }
        pageLabel.setText("1/" + pageCount);

        nextButton = new MyButton(GameAssets.getInstance().nextButtonRg);
        prevButton = new MyButton(GameAssets.getInstance().prevButtonRg);
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                System.out.println("DragDecorateGroup.clicked " + currentPage + "__ " + (pageCount - 1));

                // Stops at the last page; with pageCount 0 the bound is -1, so clicks do nothing.
                if (currentPage < pageCount - 1) {
                    currentPage += 1;
                    showPage();
                }
            }
        });
        prevButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (currentPage >= 1) {
                    currentPage -= 1;
                    showPage();
                }
            }
        });
        prevButton.setPosition(10, 35);
        // getX(16) is the frame's right edge, so next sits 12 inside it at prev's height.
        nextButton.setPosition(bg.getX(16) - nextButton.getWidth() - 12, prevButton.getY());

        tipImage.setSize(tipImage.getWidth() * 1.5f, tipImage.getHeight() * 1.5f);
        // The tip image is enlarged 1.5 times and centred on the middle of the frame's bottom
        // edge.
        tipImage.setPosition(bg.getX(1) - tipImage.getWidth() / 2, bg.getY() - tipImage.getHeight() / 2);

        // The page label is centred horizontally, 15 below the tip's vertical middle.
        pageLabel.setPosition(bg.getX(1) - pageLabel.getWidth() / 2, tipImage.getY() + tipImage.getHeight() / 2 - 15);

        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);

        nextButton.setVisible(false);
        prevButton.setVisible(false);
        // At first only next can show, and only with more than four decorations, which means at
        // least two pages.
        if (pageCount >= 1) {
            if (resourceArray.size() > 4) {
                nextButton.setVisible(true);
            }
        }
        addActor(nextButton);
        addActor(prevButton);
        addActor(tipImage);
        addActor(pageLabel);


        overlayImage = new Image();
    }

    /**
     * Builds a slot for every decoration and hides those off the current page; with 9 decorations
     * and currentPage 1, indices 4 to 7 are visible.
     */
    public final void showPage() {
        clearSlots();

        final List<Resource> resourceArray = ((RoomStageAdapter) game).getMainState().inventory.decorations;
        pageCount = resourceArray.size() / 4;

        if (resourceArray.size() > pageCount * 4) {
            pageCount++;
        }
        for (int i = 0; i < resourceArray.size(); i++) {
            byte decoIndex = resourceArray.get(i).kind;
            Resource model = ((RoomStageAdapter) game).getMainState().inventory.decorations.get(i);
            int quantity = model == null ? 0 : model.amount;
            SeedSlot slot = new SeedSlot(decoIndex, quantity);


            // Every page reuses the same four anchors; index 6, for example, takes
            // slotPositions[2].
            slot.setPosition(slotPositions[i % 4].x, slotPositions[i % 4].y);
            seedSlots.add(slot);
            addActor(slot);

            if (i < (currentPage + 1) * 4 && i >= currentPage * 4) {
                slot.setVisible(true);
            } else {
                slot.setVisible(false);
            }
            addActor(overlayImage);
        }

        pageLabel.setText((currentPage + 1) + "/" + pageCount);

        // Both arrows are recomputed: prev shows after page 0, and next shows before the last
        // page.
        nextButton.setVisible(false);
        prevButton.setVisible(false);
        if (currentPage > 0) {
            prevButton.setVisible(true);
        }
        if (currentPage < pageCount - 1) {
            nextButton.setVisible(true);
        }
    }

    /**
     * Removes every slot from the panel, empties the list and detaches the overlay image.
     */
    public final void clearSlots() {
        for (int i = 0; i < seedSlots.size(); i++) {
            seedSlots.get(i).remove();
        }
        seedSlots.clear();
        overlayImage.remove();
    }

    public class SeedSlot extends com.badlogic.gdx.scenes.scene2d.Group {

        public MyButton seedButton;
        public Label countLabel;

        public SeedSlot(final byte index, final int count) {
            seedButton = new MyButton(GameAssets.getInstance().decoImages[index]) {
                @Override
                public void dragged() {
                    // Slots with no stock ignore drags and are drawn at half alpha.
                    if(count > 0) {
                        RoomStageAdapter adapter = (RoomStageAdapter) game;
                        adapter.screen.select(null);
                        TouchTarget target = new DecorateTarget(adapter, index);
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
                        if (current instanceof FarmScreen) {
                            ((FarmScreen) current).touchController.dragEnabled = false;
                        }
                        hide();
                        ((RoomStageAdapter)game).getCamera().nextButtonRg.setVisible(true);
                    }

                }
            };
            if (count <= 0) {
                seedButton.getColor().a = .5f;
            }
            countLabel = new Label(count + "", UiSkin.getInstance().khuyen20Style);
            countLabel.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
            countLabel.setAlignment(1);

            addActor(seedButton);
            addActor(countLabel);

            // The button width is fixed at 50, so the count label that follows starts at x = 50.
            seedButton.setSize(50, (50 * seedButton.getWidth()) / seedButton.getHeight());

            countLabel.setX(seedButton.getX() + seedButton.getWidth());
        }

    }

    /**
     * Hiding also destroys the slots, so showPage must run before the panel is next used.
     */
    public void hide() {
        setVisible(false);
        clearSlots();
    }
}
