/*
 * Shows the stored birds of each type listed in the room state as draggable icons, four to a page,
 * each with its stored count. The constructor counts how many entries have stored birds and fixes
 * pageCount from that; refresh rebuilds every item and shows only those on the current page.
 * Dragging an item with a positive count creates a PotTarget carrying the first stored Stats,
 * makes it the screen's single drag target and closes the panel. pageCount is never recomputed
 * after construction, so page bounds stay as they were when the panel was created.
 */
package app.ui.bird;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import game.core.Stats;
import app.net.data.Entry;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.drag.PotTarget;
import app.ui.drag.TouchTarget;
import app.ui.paged.BasePanel;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class ThiefListPanel extends BasePanel {
	public class BirdItem extends Group {
		public MyButton button;
		public Label label;

		public BirdItem(final byte kind, final int count, final byte type, final Stats b) {
			// The first constructor argument picks the icon from machineLevels and is passed to
			// PotTarget as its third argument; refresh passes the entry id in that place.
			button = new MyButton(GameAssets.getInstance().machineLevels[kind]) {
				@Override
				public void dragged() {
					// Items with no stored birds cannot start a drag; they are drawn at half
					// opacity below.
					if (count > 0) {
						RoomStageAdapter adapter = (RoomStageAdapter) ThiefListPanel.this.game;
						adapter.screen.setSelectedObject(null);
						TouchTarget dragActor = new PotTarget(adapter, type, kind, b);
						// Starts the drag actor off screen at (-100, -100) until the drag handler
						// moves it.
						dragActor.setPosition(-100f, -100f);
						// replace the actor currently being dragged
						GameScreen screen = adapter.screen;
						// Only one drag target may exist: the previous one is taken off the stage
						// before the new one is stored and added to the top layer.
						Actor current = screen.dragTarget;
						if (current != null) {
							current.remove();
							screen.dragTarget = null;
						}
						screen.dragTarget = dragActor;
						adapter.screen.gameStage.topLayer.addActor(dragActor);
						GameScreen currentScreen = adapter.screen;
						// On a FarmScreen, normal touch dragging is switched off while this target
						// is carried.
						if (currentScreen instanceof FarmScreen) {
							((FarmScreen) currentScreen).touchHandler.dragEnabled = false;
						}
						ThiefListPanel.this.hide();
					}
				}
			};
			if (count <= 0) {
				button.getColor().a = 0.5f;
			}
			label = new Label("" + count, UiSkin.getInstance().khuyenDam20Style);
			label.setTouchable(Touchable.disabled);
			label.setAlignment(Align.center);
			this.addActor(button);
			this.addActor(label);
			button.setSize(50f, 50f);
			// Places the count label just to the right of the 50x50 button.
			label.setX(button.getX() + button.getWidth());

		}

	}

	public List<BirdItem> items;
	public MyButton nextButton;
	public MyButton prevButton;
	public int page = 0;
	public int pageCount;
	public int itemCount = 0;
	public Vector2 slotPositions[];
	public Image emptyImage;
	public byte kind;

	public ThiefListPanel(final GameAction game) {
		super(game);
		Image bkg = new Image(GameAssets.getInstance().formBg);
		bkg.setSize(bkg.getWidth() * 1.4f, bkg.getHeight() * 1.4f);
		items = new ArrayList<BirdItem>();
		slotPositions = new Vector2[] { new Vector2(37, 23f), new Vector2(150, 23f), new Vector2(240, 23f),
				new Vector2(150, 100f),
				new Vector2(110, 130f) };
		List<Entry> v = ((RoomStageAdapter) game).getRoomState().entries;
		for (int i = 0; i < v.size(); i++) {
			byte type = v.get(i).id;
			List<Stats> vv = ((RoomStageAdapter) game).getMainState().storage
					.filterEntries(type);
			// A null filter result counts as zero, so that type adds no item.
			int count = vv == null ? 0 : vv.size();
			if (count != 0) {
				itemCount++;
			}
		}
		// four items per page
		pageCount = itemCount / 4;
		if (pageCount * 4 < itemCount) {
			pageCount++;
		}
		nextButton = new MyButton(GameAssets.getInstance().nextButtonRg);
		prevButton = new MyButton(GameAssets.getInstance().prevButtonRg);
		nextButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				// Stops on the last page (index pageCount - 1); the prev arrow below stops at page
				// 0.
				if (page < pageCount - 1) {
					page++;
					refresh();
					System.out.println("++" + page);
				}
			}
		});
		prevButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				if (page >= 1) {
					page--;
					refresh();
					System.out.println("--" + page);
				}
			}
		});
		prevButton.setPosition(10f, 35f);
		nextButton.setPosition(bkg.getX(Align.right) - nextButton.getWidth() - 12f, prevButton.getY());
		setSize(bkg.getWidth(), bkg.getHeight());
		nextButton.setVisible(false);
		prevButton.setVisible(false);

		// The same visibility rule as in refresh; on a fresh panel page is 0, so only the next
		// arrow can be shown.
		if (page < pageCount - 1) {
			nextButton.setVisible(true);
		}
		if (page > 0) {
			if (pageCount > 1) {
				prevButton.setVisible(true);
			}
		}

		this.addActor(bkg);
		this.addActor(nextButton);
		this.addActor(prevButton);
		emptyImage = new Image();

	}

	public final void refresh() {
		clearItems();
		List<Entry> v = ((RoomStageAdapter) game).getRoomState().entries;
		int count;
		nextButton.setVisible(false);
		prevButton.setVisible(false);

		if (page < pageCount - 1) {
			nextButton.setVisible(true);
		}
		if (page > 0) {
			if (pageCount > 1) {
				prevButton.setVisible(true);
			}
		}
		int j = 0;
		// Only types with stored birds take a slot index j; types with none are skipped and leave
		// no gap.
		for (int i = 0; i < v.size(); i++) {
			byte type = v.get(i).id;
			List<Stats> vv = ((RoomStageAdapter) game).getMainState().storage
					.filterEntries(type);
			count = vv == null ? 0 : vv.size();

			if (count != 0) {
				BirdItem item = new BirdItem(type, count, kind, vv.get(0));
				// j % 4 reuses the first four slot positions on every page: item 5 (j = 4) sits in
				// the same slot as item 1.
				item.setPosition(slotPositions[j % 4].x, slotPositions[j % 4].y);
				this.items.add(item);
				this.addActor(item);
				// All items are added, and only those with j from page * 4 to page * 4 + 3 are
				// visible; on page 1 these are j = 4 to 7.
				if (j >= page * 4 && j < (page + 1) * 4) {
					item.setVisible(true);
				} else {
					item.setVisible(false);
				}
				j++;
			}
			this.addActor(emptyImage);
		}
	}

	/**
	 * Removes the item actors from the group as well as from the list, so a refresh never stacks
	 * old items under new ones.
	 */
	public final void clearItems() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).remove();
		}
		items.clear();
		emptyImage.remove();
	}

	public void hide() {
		this.setVisible(false);
		clearItems();
	}

}
