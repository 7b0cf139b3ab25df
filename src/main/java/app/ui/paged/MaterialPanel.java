/*
 * Lists every timed effect in storage as a draggable slot, four per page, with one shared preview
 * image shown while a slot is pressed. refresh builds one MaterialSlot per effect and shows only
 * those in the current page window; the arrow buttons move pageIndex, call refresh, then set the
 * buttons and label themselves. Pressing a slot fills the preview from the first room profile
 * whose kind matches the effect. Dragging hands a GodPeaTarget, built from the effect key and the
 * panel's gridX and gridY, to the active screen and hides the panel.
 */
package app.ui.paged;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.login.FarmScreen;
import app.login.GameScreen;
import app.net.account.Profile;
import app.avatar.image.PhanThuongLoader;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.drag.GodPeaTarget;
import app.ui.drag.TouchTarget;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.math.Vector2;
import game.core.TimedEffect;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class MaterialPanel extends BasePanel {

	public List<MaterialSlot> slots;
	public GameAction screen;
	public int pageIndex = 0;
	public Vector2[] slotPositions;
	public int pageCount = 0;
	public Image background;
	public Label pageLabel;
	public Image placeholder;
	public MyButton nextButton;
	public MyButton prevButton;
	public Image icon;

	public class MaterialSlot extends Group {
		/**
		 * listStudentStatus is the room's profile list and background the panel's preview image,
		 * so every slot writes into the same image.
		 */
		public MaterialSlot(final TimedEffect eff, final List<Profile> listStudentStatus, final Image background) {
			Actor root = new MyButton(GameAssets.getInstance().seedlingIcon) {
				@Override
				public void touchDown() {
					super.touchDown();
					// The first profile with a matching kind is passed with the preview to
					// PhanThuongLoader; an exception there is only printed, and the preview is
					// shown even when no profile matches.
					for (int k = 0; k < listStudentStatus.size(); k++) {
						if (listStudentStatus.get(k).kind == eff.kind) {
							String name = listStudentStatus.get(k).name;
							try {
								new PhanThuongLoader(background, name,
										listStudentStatus.get(k).kind);

							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
					}
					background.setVisible(true);
				}

				@Override
				public void dragged() {
					RoomStageAdapter adapter = (RoomStageAdapter) MaterialPanel.this.game;
					adapter.screen.setSelection(null);
					// The drag starts on every call, using gridX and gridY as they stand on the
					// panel at that moment.
					TouchTarget dragTarget = new GodPeaTarget(adapter, eff.key, gridX, gridY);
					dragTarget.setPosition(-100, -100);
					// Replace the actor currently being dragged
					GameScreen gameScreen = adapter.screen;
					// Any earlier drag actor is detached first, so at most one stays on the stage
					// while the screen's field points at the new target.
					Actor current = gameScreen.dragTarget;
					if (current != null) {
						current.remove();
						gameScreen.dragTarget = null;
					}
					gameScreen.dragTarget = dragTarget;
					adapter.screen.view.stage.addActor(dragTarget);
					GameScreen activeScreen = adapter.screen;
					if (activeScreen instanceof FarmScreen) {
						((FarmScreen) activeScreen).touchHandler.dragEnabled = false;
					}
					// Hiding the panel also drops every slot.
					MaterialPanel.this.hide();
				}

				@Override
				public void touchUp() {
					super.touchUp();
					// Releasing the slot hides the shared preview again.
					background.setVisible(false);
				}
			};

			// The slot icon is shrunk to 75% of its region size.
			root.setSize(root.getWidth() * 0.75f, root.getHeight() * 0.75f);
			addActor(root);
		}
	}

	/**
	 * Grid coordinates given to each GodPeaTarget a drag creates; code here only reads them.
	 */
	public byte gridX, gridY;

	public MaterialPanel(GameAction game) {
		super(game);
		this.screen = game;
		slots = new ArrayList<MaterialPanel.MaterialSlot>();
		slotPositions = new Vector2[] { new Vector2(37, 23), new Vector2(150, 23), new Vector2(240, 23), new Vector2(150, 100), new Vector2(110, 130) };
		Image formQt = new Image(GameAssets.getInstance().formBg);

		background = new Image(GameAssets.getInstance().seedlingIcon);
		background.setVisible(false);
		// The preview is fixed at 180x120 and stays hidden until a slot is pressed.
		background.setSize(180, 120);

		formQt.setSize(formQt.getWidth() * 1.4f, formQt.getHeight() * 1.4f);
		// Floor division counts whole pages of four: 9 effects give 2, and pageIndex may then run
		// from 0 up to pageCount.
		pageCount = ((RoomStageAdapter)game).getMainState().storage.effects.size() / 4;

		// Tao label
		icon = new Image(GameAssets.getInstance().cloudButtonAlt);

		pageLabel = new Label("", UiSkin.getInstance().khuyen20Style);
		// Button qua trang
		nextButton = new MyButton(GameAssets.getInstance().nextButtonRg) {
			@Override
			public void clicked() {
				// Next advances while pageIndex is below pageCount and hides itself once they are
				// equal; the label shows pageIndex itself, not pageIndex + 1.
				if (pageIndex < pageCount) {
					pageIndex++;
					refresh();
					prevButton.setVisible(true);
					if (pageIndex < pageCount) {
						nextButton.setVisible(true);
					} else {
						nextButton.setVisible(false);
					}
					LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex).append("/"), pageCount, pageLabel);
				}
			}
		};
		prevButton = new MyButton(GameAssets.getInstance().prevButtonRg) {
			@Override
			public void clicked() {
				// Prev steps back while above 0 and hides itself on reaching 0; next is always
				// shown again.
				if (pageIndex > 0) {
					pageIndex--;
					refresh();
					nextButton.setVisible(true);
					if (pageIndex > 0) {
						prevButton.setVisible(true);
					} else {
						prevButton.setVisible(false);
					}
					LayoutHelper.setLabelTextWithInt(new StringBuilder().append(pageIndex).append("/"), pageCount, pageLabel);
				}
			}
		};
		prevButton.setPosition(10, 35);
		nextButton.setPosition(formQt.getX(Align.right) - nextButton.getWidth() - 12, prevButton.getY());

		this.setSize(formQt.getWidth(), formQt.getHeight());

		icon.setSize(icon.getWidth() * 1.5f, icon.getHeight() * 1.5f);
		float iconcenter = LayoutHelper.computeOffsetRatio(icon, 2, formQt.getX(Align.center));
		LayoutHelper.positionAboveImage(icon,2,formQt.getY(), icon, iconcenter);
		// Label
		pageLabel.setPosition(LayoutHelper.computeLabelOffset(pageLabel, 2, formQt.getX(Align.center)),
				icon.getY() + icon.getHeight() / 2 - 15);
		pageLabel.setAlignment(Align.center);

		float imagecenter = LayoutHelper.computeWidthRatio(formQt, 2, formQt.getX());
		// The preview is placed 5 pixels above the form's top edge.
		background.setPosition(LayoutHelper.computeOffsetRatio(background, 2, imagecenter),
				formQt.getY() + formQt.getHeight() + 5);

		placeholder = new Image();
		addActor(formQt);
		addActor(icon);
		addActor(pageLabel);
		addActor(nextButton);
		addActor(prevButton);
		addActor(background);

	}

	public final void refresh() {
		clearSlots();
		List<TimedEffect> listSlotQt = ((RoomStageAdapter)game).getMainState().storage.effects;
		int index = 0;
		// pageCount is recomputed by floor division, but buttons and label are left to the
		// callers.
		pageCount = listSlotQt.size() / 4;

		for (int i = 0; i < listSlotQt.size(); i++) {
			TimedEffect eff = listSlotQt.get(i);
			MaterialSlot slot = new MaterialSlot(eff, ((RoomStageAdapter)screen).getRoomState().profiles, background);
			slot.setPosition(slotPositions[index % 4].x, slotPositions[index % 4].y);
			slots.add(slot);
			addActor(slot);

			// Only indexes pageIndex * 4 to pageIndex * 4 + 3 are visible; page 2 shows effects 8
			// to 11.
			if (index < pageIndex * 4) {
				slot.setVisible(false);
			} else if (index < (pageIndex + 1) * 4) {
				slot.setVisible(true);
			} else {
				slot.setVisible(false);
			}
			index++;
		}
	}

	/**
	 * Detaches every slot from the group, empties the list and removes the placeholder.
	 */
	public final void clearSlots() {
		for (int i = 0; i < slots.size(); i++) {
			slots.get(i).remove();
		}
		slots.clear();
		placeholder.remove();
	}

	public void hide() {
		setVisible(false);
		clearSlots();
	}
}
