/*
 * Shows an event panel with a vertical list of day buttons, one EventDayItem per room-state event
 * entry, and a horizontal strip of reward icons for the selected day. createContent rebuilds the
 * list from the room state and the user's event progress, preselects the first day that is reached
 * but not yet claimed, and fills the rewards through showDayRewards. Clicking a day button
 * rebuilds the reward strip inline and decides whether the claim button is enabled. The field
 * selectedEvent holds the kind of the day to claim, and receiveButton sends it as one byte.
 * dayItems, rewardTable and receiveButton are shared by the outer dialog and its day items.
 */
package ui.event;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.net.account.AccountHolder;
import game.group.DataGroup;
import game.group.EntryGroup;
import game.group.Record;
import game.group.Toggle;
import app.net.frame.Slot;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.paged.BasePanel;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventDialog extends BasePanel {
	public Image backdrop, panel;
	public Label titleLabel, coinLabel;
	public Image spinner, iconImage;
	public SButton receiveButton, closeButton;
	public Table dayTable, rewardTable;
	public ScrollPane dayScroll, rewardScroll;

	/**
	 * A value of -1 means no day is selected, and the claim button sends nothing while it holds
	 * -1.
	 */
	public byte selectedEvent = -1;

	public void hide() {
		this.setVisible(false);
		((RoomStageAdapter) game).removeOverlay();
	}

	/**
	 * A day's progress item is read by the same index as its entry, so eventProgress.items needs
	 * at least as many elements as eventEntries.
	 */
	public void createContent() {
		// Removes the rows from the previous build before new ones are added.
		dayTable.clearChildren();
		List<EntryGroup> data = ((RoomStageAdapter) game).getRoomState().eventEntries;

		// Each early return prints a message and leaves the day table empty.
		if (data.size() <= 0) {
			System.out.println("DialogEvent.createContent <= 0");
			return;
		}

		DataGroup event = ((RoomStageAdapter) game).screen.controller.userData.eventProgress;
		if (event == null) {
			System.out.println("DialogEvent.createContent getCommonEvent = null");
			return;
		}

		List<Toggle> checks = event.items;
		if (checks == null) {
			System.out.println("DialogEvent.createContent getEventItems = null");
			return;
		}

		if (checks.size() == 0) {
			System.out.println("DialogEvent.createContent getEventItems.size = 0");
			return;
		}

		AccountHolder accompt = ((RoomStageAdapter) game).screen.controller.userData.eventAccount;
		// eventAccount and its account must be non-null here, or this line throws.
		titleLabel.setText(accompt.account.title);
		DataGroup trsaki = ((RoomStageAdapter) game).getMainState().eventProgress;
		// Cleared so that day-button clicks only walk the rows of this build.
		dayItems.clear();

		int day = 0, itemI = 0;
		for (int i = 0; i < data.size(); i++) {
			EntryGroup elog = data.get(i);

			// The button label is the entry's count threshold.
			EventDayItem ele = new EventDayItem(elog.count, elog, i);

			dayItems.add(ele);

			// the first reached but unclaimed day is preselected
			if (elog.count <= ((RoomStageAdapter) game).screen.controller.userData.eventProgress.count
					&& !((RoomStageAdapter) game).screen.controller.userData.eventProgress.items.get(i).enabled) {
				// day counts the qualifying entries, and only the first is selected. For example,
				// with counts 1,2,3, a progress count of 2 and item 0 already enabled, entry 0
				// fails, entry 1 qualifies and is selected with itemI = 1, and entry 2 fails
				// because 3 > 2.
				day++;
				if (day == 1) {
					ele.dayButton.setDisabled(true);
					ele.setSelected(true);
					showDayRewards(elog);
					selectedEvent = elog.kind;
					receiveButton.setDisabled(false);
					itemI = i;
				}
			}

			dayTable.add(ele).padBottom(10).row();
		}

		// Integer division comes before the float conversion. For example, 7 entries give 100 / 7
		// = 14, so percet is 0.14.
		float percet = (int) (100 / data.size()) / 100f;
		// When no day qualifies, the first day is shown but cannot be claimed; get(0) works
		// because data was checked to be non-empty.
		if (day == 0) {
			dayItems.get(0).dayButton.setDisabled(true);
			dayItems.get(0).setSelected(true);
			showDayRewards(data.get(0));
			receiveButton.setDisabled(true);
		}

		// The scroll position grows with the selected row; with 7 entries and itemI = 3 it is 0.14
		// * 3 = 0.42.
		dayScroll.setScrollPercentY(percet * itemI);
		// The pane's children are cleared and the same table is set again as its widget.
		dayScroll.clearChildren();
		dayScroll.setWidget(dayTable);
	}

	/**
	 * The coin line comes from the main state's event count and currency name. A reward with tier
	 * 0 picks the vpGold, vpDiamond or vpExp icon by slot 1, 2 or 3, with reward.amount as its
	 * count. Any other tier takes an image array chosen by reward.info.kind, indexed by slot.tier,
	 * with slot.rank as its count. Slots and kinds not listed add no icon.
	 */
	public void showDayRewards(EntryGroup day) {
		coinLabel.setText(new StringBuilder("Bạn hiện có ")
				.append(((RoomStageAdapter) game).getMainState().eventProgress.count)
				.append(" ").append(((RoomStageAdapter) game).getMainState().eventAccount.account.currencyName)
				.toString());
		// Removes the icons of the previously shown day.
		rewardTable.clear();
		for (int i = 0; i < day.entries.size(); i++) {
			Record reward = day.entries.get(i);

			EventItemView itV = null;
			if (reward.tier == 0) {
				switch (reward.slot) {
				case 1:
					itV = new EventItemView(GameAssets.getInstance().vpGold, reward.amount);
					break;

				case 2:
					itV = new EventItemView(GameAssets.getInstance().vpDiamond, reward.amount);
					break;

				case 3:
					itV = new EventItemView(GameAssets.getInstance().vpExp, reward.amount);
					break;

				default:
					break;
				}

				if (itV != null) {
					rewardTable.add(itV).padRight(15);
				}
			} else {
				Slot slot = reward.info;
				switch (slot.kind) {
				case 0:
					itV = new EventItemView(GameAssets.getInstance().gardenPlots[slot.tier], slot.rank);
					break;

				case 1:
					itV = new EventItemView(GameAssets.getInstance().tpImages[slot.tier], slot.rank);
					break;

				case 2:
					// This kind indexes with tier - 1, so its tiers start at 1 and a tier of 0
					// would throw.
					itV = new EventItemView(GameAssets.getInstance().chauImages[slot.tier - 1], slot.rank);
					break;

				case 3:
					itV = new EventItemView(GameAssets.getInstance().wormImages[slot.tier], slot.rank);
					break;

				case 4:
					itV = new EventItemView(GameAssets.getInstance().insects[slot.tier], slot.rank);
					break;

				case 5:
					itV = new EventItemView(GameAssets.getInstance().fertilizerImages[slot.tier], slot.rank);
					break;

				case 6:
					itV = new EventItemView(GameAssets.getInstance().decoImages[slot.tier], slot.rank);
					break;

				case 7:
					itV = new EventItemView(GameAssets.getInstance().racketImages[slot.tier], slot.rank);
					break;

				case 8:
					itV = new EventItemView(GameAssets.getInstance().warehouseBirds[slot.tier], slot.rank);
					break;

				default:
					break;
				}

				if (itV != null) {
					rewardTable.add(itV).padRight(15);
				}
			}
			// This runs once per reward, so the pane is set again after each added icon; with no
			// rewards it is not touched.
			rewardScroll.clearChildren();
			rewardScroll.setWidget(rewardTable);

		}
	}

	/**
	 * A day button stacked over a rotating checkmark that marks the selected day.
	 */
	public class EventDayItem extends Group {
		public SButton dayButton;
		public Image checkmark;

		/**
		 * The button is disabled whatever the argument, so a caller that deselects must enable the
		 * button again itself, as the click handler does.
		 */
		public void setSelected(boolean is) {
			checkmark.setVisible(is);
			dayButton.setDisabled(true);
		}

		public EventDayItem(int text, final EntryGroup day, final int index) {
			(dayButton = new SButton("" + text,
					GameAssets.getInstance().eventGreenButton, UiSkin.getInstance().khuyen24, Color.WHITE) {
				@Override
				public void precessClicked() {
					// All days are reset first; selecting this one then disables its own button,
					// so the current day cannot be clicked again.
					for (EventDayItem day1 : dayItems) {
						day1.setSelected(false);
						day1.dayButton.setDisabled(false);
					}
					EventDayItem.this.setSelected(true);
					rewardTable.clear();

					// This is the same claimable test as in createContent: the day's threshold has
					// been reached and its progress item is not enabled.
					if (day.count <= ((RoomStageAdapter) game).screen.controller.userData.eventProgress.count
							&& !((RoomStageAdapter) game).screen.controller.userData.eventProgress.items
									.get(index).enabled) {
						receiveButton.setDisabled(false);
						selectedEvent = day.kind;
					} else {
						// selectedEvent is left unchanged here, but the disabled button prevents a
						// claim.
						receiveButton.setDisabled(true);
					}

					// This uses the same icon mapping as showDayRewards, but the coin line is not
					// refreshed.
					for (int j = 0; j < day.entries.size(); j++) {
						Record reward = day.entries.get(j);
						EventItemView itV = null;
						if (reward.tier == 0) {
							switch (reward.slot) {
							case 1:
								itV = new EventItemView(GameAssets.getInstance().vpGold, reward.amount);
								break;

							case 2:
								itV = new EventItemView(GameAssets.getInstance().vpDiamond, reward.amount);
								break;

							case 3:
								itV = new EventItemView(GameAssets.getInstance().vpExp, reward.amount);
								break;

							default:
								break;
							}

							if (itV != null) {
								rewardTable.add(itV).padRight(15);
							}
						} else {
							Slot slot = reward.info;
							switch (slot.kind) {
							case 0:
								itV = new EventItemView(GameAssets.getInstance().gardenPlots[slot.tier], slot.rank);
								break;

							case 1:
								itV = new EventItemView(GameAssets.getInstance().tpImages[slot.tier], slot.rank);
								break;

							case 2:
								itV = new EventItemView(GameAssets.getInstance().chauImages[slot.tier - 1], slot.rank);
								break;

							case 3:
								itV = new EventItemView(GameAssets.getInstance().wormImages[slot.tier], slot.rank);
								break;

							case 4:
								itV = new EventItemView(GameAssets.getInstance().insects[slot.tier], slot.rank);
								break;

							case 5:
								itV = new EventItemView(GameAssets.getInstance().fertilizerImages[slot.tier],
										slot.rank);
								break;

							case 6:
								itV = new EventItemView(GameAssets.getInstance().decoImages[slot.tier], slot.rank);
								break;

							case 7:
								itV = new EventItemView(GameAssets.getInstance().racketImages[slot.tier], slot.rank);
								break;

							case 8:
								itV = new EventItemView(GameAssets.getInstance().warehouseBirds[slot.tier], slot.rank);
								break;

							default:
								break;
							}

							if (itV != null) {
								rewardTable.add(itV).padRight(15);
							}
						}
						rewardScroll.clearChildren();
						rewardScroll.setWidget(rewardTable);
					}
				}
			}).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().eventGrayButton));

			this.setSize(dayButton.getWidth(), dayButton.getHeight());
			checkmark = new Image(GameAssets.getInstance().sellTia);
			checkmark.setSize(80, 80);
			checkmark.setOrigin(Align.center);
			// The checkmark turns a full circle every 5 seconds, without end.
			checkmark.addAction(Actions.forever(Actions.rotateBy(360f, 5F)));

			checkmark.setVisible(false);
			checkmark.setPosition(getWidth() / (float) 2 - checkmark.getWidth() / 2,
					getHeight() / (float) 2 - checkmark.getHeight() / 2);

			// The checkmark is added first, so it is drawn behind the button.
			this.addActor(checkmark);
			this.addActor(dayButton);
		}

	}

	/**
	 * One reward cell: the frame is scaled to 1.3 times its size, the icon is inset 10 px on every
	 * side, and the right-aligned count label spans the frame width minus 10 along the bottom.
	 */
	public class EventItemView extends Group {
		public Image frame, icon;
		public Label countLabel;

		public EventItemView(TextureRegion icon, int count) {
			frame = new Image(GameAssets.getInstance().eventItemBg);
			frame.setSize(frame.getWidth() * 1.3f, frame.getHeight() * 1.3f);
			this.icon = new Image(icon);
			countLabel = new Label("X " + count, UiSkin.getInstance().khuyen24Style);
			countLabel.setAlignment(Align.right);
			this.icon.setSize(frame.getWidth() - 20, frame.getHeight() - 20);
			countLabel.setWidth(frame.getWidth() - 10);
			this.countLabel.setPosition(0, 0);

			this.setSize(frame.getWidth(), frame.getHeight());

			this.addActor(frame);
			this.addActor(this.icon);
			this.addActor(countLabel);

			this.icon.setPosition(10, 10);
		}

	}

	/**
	 * This list is filled by createContent and read by every day button's click handler.
	 */
	public List<EventDayItem> dayItems = new ArrayList<EventDayItem>();

	public EventDialog(final GameAction action) {
		super(action);
		Touchable t = Touchable.disabled;
		backdrop = new Image(UiSkin.getInstance().dialogBkg);
		// Alpha 0.4 dims the scene behind the dialog.
		backdrop.setColor(backdrop.getColor().r, backdrop.getColor().g, backdrop.getColor().b, (float) 0.4);
		backdrop.setSize(960, 540);
		backdrop.setPosition(0, 0);

		panel = new Image(GameAssets.getInstance().eventBg);

		panel.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);
			}
		});
		titleLabel = new Label("EVENT", UiSkin.getInstance().eventFont28Style);
		titleLabel.setSize(panel.getWidth(), 40);
		titleLabel.setAlignment(Align.center);
		// With touch disabled, the labels do not take clicks meant for the actors beneath them.
		titleLabel.setTouchable(t);

		coinLabel = new Label("Bạn hiện có ", UiSkin.getInstance().khuyen22Style);
		coinLabel.setSize(panel.getWidth(), 40);
		coinLabel.setAlignment(Align.center);
		coinLabel.setTouchable(t);

		iconImage = new Image(GameAssets.getInstance().eventHangingFrame);

		spinner = new Image(GameAssets.getInstance().sellTia);
		spinner.setSize(80, 80);
		spinner.setOrigin(Align.center);
		spinner.addAction(Actions.forever(Actions.rotateBy(360, 5F)));

		(receiveButton = new SButton("Nhận", GameAssets.getInstance().eventClaimGreenButton) {
			@Override
			public void precessClicked() {
				if (selectedEvent != -1) {
					Packet packet = new Packet((byte) 98);
					try {
						// The kind is written as a single byte; a write failure is only printed
						// and the packet is still sent.
						packet.dataOut.writeByte(selectedEvent);
					} catch (IOException e) {
						e.printStackTrace();
					}
					NetworkClient.getInstance().sendPacket(packet);
				}

			}
		}).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().eventClaimGrayButton));

		closeButton = new SButton("", GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				EventDialog.this.hide();
			}
		};
		closeButton.setSize(40, 40);

		iconImage.setPosition(100, 100);
		// The panel starts 45 px before the right edge of the hanging frame, so the two overlap,
		// and it is centred vertically on 270.
		panel.setPosition(iconImage.getX() + iconImage.getWidth() - 45, 270 - panel.getHeight() / 2);

		// The claim button is centred across the panel, 20 px above its bottom.
		receiveButton.setPosition(
				panel.getWidth() / 2 + panel.getX() - receiveButton.getWidth() / 2,
				panel.getY() + 20);

		closeButton.setPosition(
				panel.getX() + panel.getWidth() - closeButton.getWidth() - 30,
				panel.getY() + panel.getHeight() - closeButton.getHeight() - 65);

		this.addActor(backdrop);
		this.addActor(iconImage);
		this.addActor(panel);
		this.addActor(closeButton);
		this.addActor(receiveButton);

		dayTable = new Table();
		rewardTable = new Table();
		dayScroll = new ScrollPane(dayTable);
		dayScroll.setSize(100, 275);
		dayScroll.setPosition(125, 120);
		// Only vertical scrolling is allowed for the day list.
		dayScroll.setScrollingDisabled(true, false);
		this.addActor(dayScroll);

		rewardScroll = new ScrollPane(rewardTable);
		rewardScroll.setSize(370, 100);
		rewardScroll.setPosition(300, 250);
		// Only horizontal scrolling is allowed for the reward strip.
		rewardScroll.setScrollingDisabled(false, true);

		this.addActor(dayScroll);
		this.addActor(rewardScroll);

		this.addActor(titleLabel);
		this.addActor(coinLabel);

		// These positions depend on the panel's final position, which was set earlier in the
		// constructor.
		titleLabel.setPosition(panel.getX(), panel.getY() + panel.getHeight() - 70);
		coinLabel.setPosition(panel.getX(), panel.getY() + 80);
	}

}
