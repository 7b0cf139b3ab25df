/*
 * Shows the stored supplies as pot slots, four per page, each with its amount, and lets the player
 * drag one out as a PotDrag. The static refreshSlots rebuilds the current page from the supply
 * store, corrects pageIndex and pageCount and sets both arrow buttons. The arrows' click listeners
 * change pageIndex, call refreshSlots and rewrite the "page/total" label. Dragging hands the new
 * target to the active GameScreen, replacing any older drag actor, then hides the panel and the
 * camera's item popup.
 */
package app.ui.paged;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.login.FarmScreen;
import app.login.GameScreen;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.drag.PotDrag;
import app.ui.drag.TouchTarget;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.math.Vector2;
import game.core.Supply;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class RecipePanel extends BasePanel {

	public class RecipeSlot extends Group {
		public MyButton itemButton;
		public Label countLabel;
		public boolean hasRecipe = true;

		/**
		 * hasRecipe is false when the supply store is empty; such a slot is drawn dark gray and
		 * ignores drags.
		 */
		public RecipeSlot(final byte kind, final int count) {
			if (((RoomStageAdapter)game).getMainState().supplyStore.supplies.isEmpty()) {
				hasRecipe = false;
			}

			// chauImages is read at kind - 1, so kind must be at least 1.
			itemButton = new MyButton(GameAssets.getInstance().chauImages[kind - 1]) {
				@Override
				public void dragged() {
					if (hasRecipe) {
						RoomStageAdapter adapter = (RoomStageAdapter) RecipePanel.this.game;
						adapter.screen.setSelection(null);
						TouchTarget dragTarget = new PotDrag(adapter, kind);
						dragTarget.setPosition(-100, -100);
						// Replace the actor currently being dragged
						GameScreen gameScreen = adapter.screen;
						// Any earlier drag actor is detached first, so at most one stays on the
						// stage while the screen's field points at the new PotDrag.
						Actor current = gameScreen.dragTarget;
						if (current != null) {
							current.remove();
							gameScreen.dragTarget = null;
						}
						gameScreen.dragTarget = dragTarget;
						adapter.screen.view.stage.addActor(dragTarget);
						GameScreen activeScreen = adapter.screen;
						// On a FarmScreen the touch handler's dragEnabled flag is switched off
						// once a pot drag starts.
						if (activeScreen instanceof FarmScreen) {
							((FarmScreen) activeScreen).touchHandler.dragEnabled = false;
						}
						RecipePanel.this.hide();
						((RoomStageAdapter) RecipePanel.this.game).getCamera().itemPopup.setVisible(false);
					}
				}
			};

			if (!hasRecipe)
				itemButton.setColor(Color.DARK_GRAY);

			countLabel = new Label(LayoutHelper.concatIntString("", count), UiSkin.getInstance().khuyenDam26AltStyle);
			countLabel.setTouchable(Touchable.disabled);
			countLabel.setAlignment(Align.center);

			// Scales the button to 50 pixels wide and keeps its aspect ratio: a 60x90 region
			// becomes 50x75.
			itemButton.setSize(50, itemButton.getHeight() * 50 / itemButton.getWidth());
			// The amount sits 5 pixels right of the button, on the slot's bottom line.
			countLabel.setPosition(itemButton.getX(Align.right) + 5, 0);

			addActor(itemButton);
			addActor(countLabel);
		}
	}

	public List<RecipeSlot> slots;
	public int pageIndex = 0;
	public Vector2[] slotPositions;
	public int pageCount;
	public Label pageLabel;
	public Image placeholder;
	public MyButton nextButton;
	public MyButton prevButton;
	public Image icon;

	public RecipePanel(GameAction game) {
		super(game);
		Actor qtGardenBg = new Image(GameAssets.getInstance().formBg);

		qtGardenBg.setSize(qtGardenBg.getWidth() * 1.4f, qtGardenBg.getHeight() * 1.4f);

		pageLabel = new Label("1/3", UiSkin.getInstance().khuyen20Style);

		List<Supply> recipeList = ((RoomStageAdapter)game).getMainState().supplyStore.supplies;
		icon = new Image(GameAssets.getInstance().cloudButtonAlt);
		// Ceiling of supplies / 4: 5 supplies give 5 / 4 = 1, and 5 > 4 adds a second page.
		pageCount = recipeList.size() / 4;
		if (recipeList.size() > pageCount * 4)
			pageCount++;
		pageLabel.setText(LayoutHelper.newBuilder("1/").append(pageCount).toString());

		slots = new ArrayList<RecipePanel.RecipeSlot>();
		slotPositions = new Vector2[] {
				new Vector2(37, 23), new Vector2(150, 23), new Vector2(240, 23),
				new Vector2(150, 100), new Vector2(110, 130)
		};

		nextButton = new MyButton(GameAssets.getInstance().nextButtonRg);
		prevButton = new MyButton(GameAssets.getInstance().prevButtonRg);

		nextButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Next acts only before the last page and hides itself on reaching it;
				// refreshSlots, called first, shows prev once pageIndex is above 0.
				if (pageIndex < pageCount - 1) {
					pageIndex++;
					refreshSlots(RecipePanel.this);
					if (pageIndex == pageCount - 1)
						nextButton.setVisible(false);
					LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);
				}
			}
		});

		prevButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Prev steps back only while above page 0 and hides itself at 0; refreshSlots then
				// sets next from the new page.
				if (pageIndex >= 1) {
					pageIndex--;
					if (pageIndex == 0)
						prevButton.setVisible(false);
					refreshSlots(RecipePanel.this);
					LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex + 1).append("/"), pageCount, pageLabel);
				}
			}
		});

		// Both arrows start hidden; on page 0 only next can be needed, and only with more than one
		// page.
		prevButton.setVisible(false);
		nextButton.setVisible(false);
		if (pageCount > 1)
			nextButton.setVisible(true);

		prevButton.setPosition(10, 35);

		nextButton.setPosition(qtGardenBg.getX(Align.right) - nextButton.getWidth() - 12, prevButton.getY());

		icon.setSize(icon.getWidth() * 1.5f, icon.getHeight() * 1.5f);
		float iconcenter = LayoutHelper.computeOffsetRatio(icon, 2, qtGardenBg.getX(Align.center));
		LayoutHelper.positionAboveImage(icon,2,qtGardenBg.getY(), icon, iconcenter);
		pageLabel.setPosition(LayoutHelper.computeLabelOffset(pageLabel, 2, qtGardenBg.getX(Align.center)),
				icon.getY() + icon.getHeight() / 2 - 15);
		setSize(qtGardenBg.getWidth(), qtGardenBg.getHeight());

		addActor(qtGardenBg);
		addActor(nextButton);
		addActor(prevButton);
		addActor(icon);
		addActor(pageLabel);

		placeholder = new Image();
	}

	/**
	 * Removes the slots and placeholder the same way refreshSlots does, so nothing stays attached
	 * while hidden.
	 */
	public void hide() {
		setVisible(false);

		for (int i = 0; i < slots.size(); i++)
			slots.get(i).remove();

		slots.clear();
		placeholder.remove();
	}

	/**
	 * Rebuilds the panel's current page; the click listeners call it after changing pageIndex, and
	 * it sets the arrows but not the label.
	 */
	public static void refreshSlots(RecipePanel panel) {
		for (int i = 0; i < panel.slots.size(); i++)
			panel.slots.get(i).remove();

		panel.slots.clear();
		panel.placeholder.remove();

		List<Supply> recipeList = ((RoomStageAdapter)panel.game).getMainState().supplyStore.supplies;

		// If the page's first item number, pageIndex * 4 + 1, exceeds the supply count, back up
		// one page: 4 supplies on page 1 give 5 > 4, so page 0.
		if (panel.pageIndex * 4 + 1 > recipeList.size())
			if (panel.pageIndex > 0)
				panel.pageIndex--;

		int index = 0;
		// A RecipeSlot is built for each supply and placed by i % 4, but only those in the window
		// from pageIndex * 4 to pageIndex * 4 + 3 join slots and the panel.
		for (int i = 0; i < recipeList.size(); i++) {
			byte kind = recipeList.get(i).kind;
			int count = recipeList.get(i).amount;

			RecipeSlot slot = panel.new RecipeSlot(kind, count);
			slot.setPosition(panel.slotPositions[i % 4].x, panel.slotPositions[i % 4].y);

			if (i < panel.pageIndex * 4)
				slot.setVisible(false);
			else if (i < (panel.pageIndex + 1) * 4) {
				panel.slots.add(slot);
				panel.addActor(slot);
				slot.setVisible(true);
			} else
				slot.setVisible(false);

			index++;
		}
		// Added after the slots, the placeholder is the last child and is drawn above them.
		panel.addActor(panel.placeholder);

		// index ends equal to the supply count, so pageCount is its ceiling over 4: 9 supplies
		// give 2, and 9 > 8 makes 3.
		panel.pageCount = index / 4;

		if (index > panel.pageCount * 4)
			panel.pageCount++;

		panel.nextButton.setVisible(false);
		// Next shows only when a later page exists; prev shows on every page but the first.
		if ((panel.pageCount - 1) > panel.pageIndex && panel.pageCount > 0)
			panel.nextButton.setVisible(true);
		if (panel.pageIndex == 0) {
			panel.prevButton.setVisible(false);
		} else {
			panel.prevButton.setVisible(true);
		}
	}
}
