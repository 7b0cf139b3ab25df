/*
 * Shows the player's stocked crop kinds that their level has unlocked as draggable slots, four per
 * page, on a scaled form background with previous and next buttons and a "page/total" label.
 * refresh rebuilds every slot from the room's NPC definitions and the storage counts, shows only
 * the current page's four, then re-derives pageCount and the buttons. The arrow buttons change
 * pageIndex and call refresh. Dragging a stocked slot hands a SeedTarget to the active GameScreen
 * as its drag actor and closes the panel; hide and clearSlots detach every slot, so refresh must
 * run again before items show.
 */
package app.ui.paged;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.login.FarmScreen;
import app.login.GameScreen;
import app.net.data.NpcDef;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.drag.SeedTarget;
import app.ui.drag.TouchTarget;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.math.Vector2;
import game.core.Material;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class ItemPanel extends BasePanel {

    public List<ItemSlot> slots;
    public int pageIndex = 0;
    public Vector2[] slotPositions;
    public int pageCount;
    public Label pageLabel;
    public Image placeholder;
    public MyButton nextButton;
    public MyButton prevButton;
    public Image icon;

    public class ItemSlot extends Group {
        public MyButton itemButton;
        public Label countLabel;

        /**
         * Builds one slot: a crop button taken from gardenPlots by kind, with its stock count
         * drawn over the button's right side.
         */
        public ItemSlot(final byte kind, final int count) {
            itemButton = new MyButton(GameAssets.getInstance().gardenPlots[kind]) {
                @Override
                public void dragged() {
                    // Dragging does nothing when the stock is zero or negative; such a button is
                    // only dimmed to half opacity below.
                    if (count > 0) {
                        RoomStageAdapter adapter = (RoomStageAdapter) ItemPanel.this.game;
                        adapter.screen.setSelection(null);
                        TouchTarget dragTarget = new SeedTarget(adapter, kind);
                        dragTarget.setPosition(-100, -100);
                        // Replace the actor currently being dragged
                        GameScreen gameScreen = adapter.screen;
                        Actor current = gameScreen.dragTarget;
                        // Any earlier drag actor is detached from the stage first, so at most one
                        // stays attached while the screen's field points at the new SeedTarget.
                        if (current != null) {
                            current.remove();
                            gameScreen.dragTarget = null;
                        }
                        gameScreen.dragTarget = dragTarget;
                        adapter.screen.view.stage.addActor(dragTarget);
                        GameScreen activeScreen = adapter.screen;
                        // On a FarmScreen the touch handler's dragEnabled flag is switched off
                        // once a seed drag starts.
                        if (activeScreen instanceof FarmScreen) {
                            ((FarmScreen) activeScreen).touchHandler.dragEnabled = false;
                        }
                        // Hiding the panel also drops its slots, and the camera's item popup is
                        // hidden too.
                        ItemPanel.this.hide();
                        ((RoomStageAdapter) ItemPanel.this.game).getCamera().itemPopup.setVisible(false);
                    }
                }
            };

            if (count <= 0)
                itemButton.getColor().a = 0.5f;

            countLabel = new Label(LayoutHelper.concatIntString("", count), UiSkin.getInstance().khuyenDam26AltStyle);
            countLabel.setTouchable(Touchable.disabled);
            countLabel.setAlignment(Align.center);

            // Scales the button to 50 pixels wide and keeps its aspect ratio: a 100x80 region
            // becomes 50x40.
            itemButton.setSize(50, 50 * itemButton.getHeight() / itemButton.getWidth());
            // The count is placed 15 pixels left of the button's right edge, so it overlaps the
            // button's corner.
            countLabel.setX(itemButton.getX() + itemButton.getWidth() - 15);

            addActor(itemButton);
            addActor(countLabel);
        }
    }

    public ItemPanel(GameAction game) {
        super(game);

        Actor qtGardenBg = new Image(GameAssets.getInstance().formBg);

        qtGardenBg.setSize(qtGardenBg.getWidth() * 1.4f, qtGardenBg.getHeight() * 1.4f);

        icon = new Image(GameAssets.getInstance().cloudButtonAlt);

        pageLabel = new Label("1/3", UiSkin.getInstance().khuyen20Style);

        slots = new ArrayList<ItemSlot>();

        // refresh reads only the first four entries, through index % 4.
        slotPositions = new Vector2[]{
                new Vector2(37, 23), new Vector2(150, 23), new Vector2(240, 23),
                new Vector2(150, 100), new Vector2(110, 130)
        };

        List<Material> manorList = ((RoomStageAdapter)game).getMainState().storage.materials;

        // Ceiling of materials / 4: 9 materials give 9 / 4 = 2, and 9 > 8 adds a third page;
        // refresh later recounts from the filtered slots.
        pageCount = manorList.size() / 4;

        if (manorList.size() > pageCount * 4)
            pageCount++;

        pageLabel.setText(LayoutHelper.newBuilder("1/").append(pageCount).toString());

        // Next acts only before the last page; after refresh it hides itself on the last page,
        // reveals prev and rewrites the label as pageIndex + 1 over pageCount.
        nextButton = new MyButton(GameAssets.getInstance().nextButtonRg) {
            @Override
            public void clicked() {
                if (pageIndex < pageCount - 1) {
                    pageIndex++;
                    refresh();

                    if (pageIndex == pageCount - 1)
                        nextButton.setVisible(false);

                    prevButton.setVisible(true);
                    LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);

                }
            }
        };

        // Prev steps back only while above page 0, hides itself on reaching 0 and shows next, then
        // refresh redraws slots and buttons for the new page.
        prevButton = new MyButton(GameAssets.getInstance().prevButtonRg) {
            @Override
            public void clicked() {
                if (pageIndex >= 1) {
                    pageIndex--;

                    if (pageIndex == 0)
                        prevButton.setVisible(false);

                    nextButton.setVisible(true);
                    refresh();
                    LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);
                }
            }
        };
        prevButton.setPosition(10, 35);
        nextButton.setPosition(qtGardenBg.getX(Align.right) - nextButton.getWidth() - 12, prevButton.getY());

        icon.setSize(icon.getWidth() * 1.5f, icon.getHeight() * 1.5f);
        float iconcenter = LayoutHelper.computeOffsetRatio(icon, 2, qtGardenBg.getX(Align.center));
       LayoutHelper.positionAboveImage(icon,2,qtGardenBg.getY(), icon, iconcenter);
        pageLabel.setPosition(LayoutHelper.computeLabelOffset(pageLabel, 2, qtGardenBg.getX(Align.center)),
                icon.getY() + icon.getHeight() / 2 - 15);
        setSize(qtGardenBg.getWidth(), qtGardenBg.getHeight());
        addActor(qtGardenBg);

        // Both arrows start hidden; the panel opens on page 0, so only next can be needed, and
        // only when there is more than one page.
        nextButton.setVisible(false);
        prevButton.setVisible(false);
        if (pageCount > 1)
            nextButton.setVisible(true);

        addActor(nextButton);
        addActor(prevButton);
        addActor(icon);
        addActor(pageLabel);

        placeholder = new Image();
    }

    public final void refresh() {
        clearSlots();
        List<NpcDef> cropList = ((RoomStageAdapter)game).getRoomState().npcDefs;

        // If the current page's first item number, pageIndex * 4 + 1, exceeds the stored material
        // count, back up one page: with 4 materials on page 1, 5 > 4 moves to page 0.
        if (pageIndex * 4 + 1 > ((RoomStageAdapter)game).getMainState().storage.materials.size())
            if (pageIndex > 0)
                pageIndex--;

        int index = 0;
        for (int i = 0; i < cropList.size(); i++) {
            byte kind = cropList.get(i).kind;
            Material material = ((RoomStageAdapter)game).getMainState().storage.findMaterial(kind);
            int count = material == null ? 0 : material.count;

            // A crop kind gets a slot only when the player's level meets its requiredLevel and its
            // count is positive; a kind with no Material counts as 0.
            if (cropList.get(i).requiredLevel <= ((RoomStageAdapter)game).getMainState().level && count > 0) {
                ItemSlot slot = new ItemSlot(kind, count);
                // Positions repeat every four slots, so each page reuses the same four spots.
                slot.setPosition(slotPositions[index % 4].x, slotPositions[index % 4].y);

                slots.add(slot);
                addActor(slot);

                // Slot n is visible only in the window from pageIndex * 4 up to but not including
                // pageIndex * 4 + 4; on page 1 that is slots 4 to 7.
                if (index < pageIndex * 4)
                    slot.setVisible(false);
                else if (index < (pageIndex + 1) * 4)
                    slot.setVisible(true);
                else
                    slot.setVisible(false);

                index++;
            }
        }
        // Re-added after the slots, the placeholder is the group's last child and so is drawn
        // above them.
        addActor(placeholder);

        // pageCount becomes the ceiling of the filtered slot count over 4; zero slots give zero
        // pages.
        pageCount = index / 4;

        if (index > pageCount * 4)
            pageCount++;

        // If pageIndex is still past the last page after the step-back above, it is clamped to the
        // last page (or 0) and visibility is redone by i / 4 == pageIndex.
        if (pageIndex > 0 && pageIndex >= pageCount) {
            pageIndex = Math.max(pageCount - 1, 0);
            for (int i = 0; i < slots.size(); i++)
                slots.get(i).setVisible(i / 4 == pageIndex);
        }

        nextButton.setVisible(false);
        // Next shows only when a later page exists.
        if ((pageCount - 1) > pageIndex && pageCount > 0)
            nextButton.setVisible(true);
        if (pageIndex == 0) {
            prevButton.setVisible(false);
        } else {
            prevButton.setVisible(true);
        }

        LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);
    }

    /**
     * Detaches every slot and empties the list; the placeholder goes too, so refresh can add it
     * back as the last child.
     */
    public final void clearSlots() {
        for (int i = 0; i < slots.size(); i++)
            slots.get(i).remove();

        slots.clear();
        placeholder.remove();
    }

    /**
     * The slots are dropped as well, so the hidden panel holds no slot actors until refresh runs.
     */
    public void hide() {
        setVisible(false);
        clearSlots();
    }

}
