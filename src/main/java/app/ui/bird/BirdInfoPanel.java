/*
 * Builds a modal info panel for a bird, with a dimmed full-screen backdrop, a status text, a
 * durability bar and a restore button that either spends gold or spends coins. refreshInfo
 * computes the gold cost from the room state, chooses which controls and texts are visible, and
 * updates the countdown bar. The restore button sends the room panel id, charges the player, then
 * calls refreshInfo and closes the panel. Closing always goes through onTouchBg, which hides the
 * group and asks the stage adapter to remove its overlay. Every method casts the GameAction
 * listener to RoomStageAdapter, so the panel only works with that adapter.
 */
package app.ui.bird;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import game.core.FlaggedValue;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import app.game.table.SendData;
import game.farm.hud.GameAction;

public class BirdInfoPanel extends Group {
	public Image frame;
	public Image goldIcon;
	public Image birdIcon;
	public Image slotIcon;
	public Image dimBackground;

	public Label titleLabel;
	public Label usedLabel;
	public Label durabilityLabel;
	public Label flyAwayLabel;
	public Label healLabel;

	public CountdownBar countdownBar;

	public SButton closeButton;
	public SButton restoreButton;
	public SButton topUpButton;

	public GameAction listener;

	public BirdInfoPanel(final GameAction listener) {
		this.listener = listener;
		frame = new Image(GameAssets.getInstance().storeFullInfo);
		goldIcon = new Image(GameAssets.getInstance().moneyLabelBg);
		birdIcon = new Image(GameAssets.getInstance().vetIcon);
		slotIcon = new Image(
				GameAssets.getInstance().birdBg);
		// Scales the bird icon to a width of 50 and keeps its aspect ratio: a 100x80 texture
		// becomes 50x40.
		birdIcon.setSize(50f, birdIcon.getHeight() * 50f / birdIcon.getWidth());
		dimBackground = new Image(UiSkin.getInstance().dialogBkg);
		Color color = dimBackground.getColor();
		dimBackground.setColor(color.r, color.g, color.b, 0.4f);
		// The 960x540 backdrop is centred on the frame further down, so it covers the screen
		// around the panel and catches taps outside it.
		dimBackground.setSize(960f, 540f);
		titleLabel = new Label("Thông tin vẹt", UiSkin.getInstance().khuyen30Style);
		usedLabel = new Label("Vẹt đã được sử dụng !", UiSkin.getInstance().khuyenDam26Style);
		durabilityLabel = new Label("Độ bền : ", UiSkin.getInstance().khuyenDam26Style);
		flyAwayLabel = new Label("Vẹt đói sẽ bay đi ", UiSkin.getInstance().khuyenDam26Style);
		healLabel = new Label("Phục hồi sức sống : ", UiSkin.getInstance().khuyenDam24Style);
		countdownBar = new CountdownBar(listener);
		titleLabel.setAlignment(Align.center);
		usedLabel.setAlignment(Align.center);
		dimBackground.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				onTouchBg();
			}
		});
		restoreButton = new SButton("Phục hồi", GameAssets.getInstance().button1,
				UiSkin.getInstance().khuyen26Style, Color.WHITE) {
			@Override
			public void precessClicked() {
				// The comparison is strict: with needGold 30 and playTime 30 the click falls
				// through to the not-enough-gold branch. A positive cost is only charged while the
				// adapter reports room editing; otherwise the click does nothing and the panel
				// stays open.
				if (((RoomStageAdapter) listener).getMainState().playTime > needGold && needGold > 0) {

					if (!((RoomStageAdapter) listener).isEditingRoom()) {
						return;
					}
					System.out.println("listener.getPlayerData().getGold() > needGold" + needGold);

					SendData.sendInt(((RoomStageAdapter) listener).screen.farmHud.roomPanel.id);
					((RoomStageAdapter) listener).getRoomData().addGold(-needGold, true);
					((RoomStageAdapter) listener).getRoomData().setHandItem((byte) -1);
					restoreButton.setVisible(false);
				} else {
					// When gold is short, the early return skips the refresh and the close, so the
					// panel stays open behind the notice with its restore button hidden.
					if (needGold > 0) {
						restoreButton.setVisible(false);
						((RoomStageAdapter) listener).getRoomData().showNotEnoughGold();
						System.out.println("showNoticeNotEnoughGold:" + needGold);
						return;
					} else {
						// With no gold cost, the restore buys energy instead: it charges 2 coins
						// and raises the main state's info value by one.
						System.out.println("needGold<=0->" + needGold);
						SendData.sendInt(((RoomStageAdapter) listener).screen.farmHud.roomPanel.id);
						((RoomStageAdapter) listener).getRoomData().addCoins(-2, true);
						restoreButton.setVisible(false);
						((RoomStageAdapter) listener).getMainState().info.value++;
					}
				}
				// Refreshes from the main state's info before closing, so the panel shows current
				// values the next time it is made visible.
				refreshInfo(((RoomStageAdapter) listener).getMainState().info);
				onTouchBg();

			}
		};
		topUpButton = new SButton("Nạp", GameAssets.getInstance().depositButton,
				UiSkin.getInstance().khuyen26Style, Color.WHITE) {
			@Override
			public void precessClicked() {
				((RoomStageAdapter) listener).getCamera().hideAllPanels();
				((RoomStageAdapter) listener).getCamera().showShop(7);
			}
		};
		closeButton = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				onTouchBg();
			}
		};
		// All layout below is measured from the frame, which stays at the group's origin, so the
		// group's own position moves everything together.
		titleLabel.setWidth(frame.getWidth() - 50f);
		titleLabel.setPosition(frame.getX(Align.center) - titleLabel.getWidth() / 2f,
				frame.getY(Align.top) - closeButton.getHeight() - 20);
		slotIcon.setPosition(frame.getX() + 60, frame.getY(Align.top) - slotIcon.getHeight() - 130f);
		birdIcon.setPosition(slotIcon.getX(Align.center) - birdIcon.getWidth() / 2f,
				slotIcon.getY(Align.center) - birdIcon.getHeight() / 2f);
		usedLabel.setWidth(frame.getWidth() - 260f);
		usedLabel.setWrap(true);
		durabilityLabel.setWidth(frame.getWidth() - 300f);
		healLabel.setWidth(frame.getWidth() - 300f);
		flyAwayLabel.setWidth(frame.getWidth() - 300f);

		usedLabel.setPosition(slotIcon.getX(Align.right) + 20, frame.getY(Align.top) - closeButton.getHeight() - 120);
		durabilityLabel.setPosition(slotIcon.getX(), slotIcon.getY() - 45);
		countdownBar.setProgress(1f, 1f,true);
		countdownBar.setPosition(durabilityLabel.getX(Align.right) - 10, durabilityLabel.getY() + 4);
		flyAwayLabel.setPosition(slotIcon.getX(), slotIcon.getY() - 95);
		healLabel.setPosition(slotIcon.getX(), slotIcon.getY() - 145);
		restoreButton.setPosition(frame.getX(Align.center) - restoreButton.getWidth() / 2f, frame.getY());
		// The top-up button sits on the heal label's row at the frame's right edge, and the gold
		// icon is placed just to its left.
		topUpButton.setPosition(frame.getX(Align.right) - topUpButton.getWidth() - 40, healLabel.getY() - 5);
		goldIcon.setPosition(topUpButton.getX() - goldIcon.getWidth() - 5, topUpButton.getY() + 5);
		closeButton.setPosition(frame.getX(Align.right) - closeButton.getWidth() - 20,
				frame.getY(Align.top) - closeButton.getHeight() - 30);

		setSize(frame.getWidth(), frame.getHeight());
		// frame.getWidth() / 2 - 480 and frame.getHeight() / 2 - 270 centre the 960x540 backdrop
		// on the frame, so it reaches past the panel's bounds on every side.
		dimBackground.setPosition(frame.getWidth() / 2 - 480, frame.getHeight() / 2 + -270);
		addActor(dimBackground);
		addActor(frame);
		addActor(slotIcon);
		addActor(birdIcon);
		addActor(titleLabel);
		addActor(usedLabel);
		addActor(durabilityLabel);
		addActor(countdownBar);
		addActor(flyAwayLabel);
		addActor(healLabel);
		addActor(goldIcon);
		addActor(restoreButton);
		addActor(topUpButton);
		addActor(closeButton);
	}

	public void onTouchBg() {
		this.setVisible(false);
		((RoomStageAdapter) listener).removeOverlay();
	}

	/**
	 * Starts at -1 and is overwritten by each refreshInfo; the restore button reads it when
	 * clicked, so refreshInfo must have run for the current bird first.
	 */
	public int needGold = -1;

	public void refreshInfo(FlaggedValue stats) {
		// gold needed to restore the bird
		needGold = (((RoomStageAdapter) listener).getRoomState().dayTime - ((RoomStageAdapter) listener).screen.farmHud.roomPanel.info.level)
				* ((RoomStageAdapter) listener).getRoomState().dayLength;
		// Hides every optional control first, so each call starts from the same state and only the
		// branch below turns controls back on.
		restoreButton.setVisible(false);
		goldIcon.setVisible(false);
		healLabel.setVisible(false);
		topUpButton.setVisible(false);
		usedLabel.setText("Vẹt chưa sử dụng lần nào");
		if (needGold > 0) {
			restoreButton.setVisible(true);
			goldIcon.setVisible(true);
			healLabel.setVisible(true);
			// The top-up button appears only when the cost is greater than playTime, the same
			// value the restore click compares against.
			if (needGold > ((RoomStageAdapter) listener).getMainState().playTime) {
				System.out.println("GroupBirdCatchThiefSad.setbirdData "
						+ ((RoomStageAdapter) listener).getMainState().playTime);
				topUpButton.setVisible(true);
			}
			usedLabel.setText("Vẹt đã được sử dụng ");
			healLabel.setText("Phục hồi sức sống : " + needGold);
		} else {
			// With no gold cost, restoring is offered only when the main state's energy is above
			// 2.
			if (((RoomStageAdapter) listener).getMainState().energy > 2) {
				restoreButton.setVisible(true);
				goldIcon.setVisible(true);
				healLabel.setVisible(true);
				usedLabel.setText("Vẹt vẫn còn thể lực");
				healLabel.setText("Mua thêm thể lực bằng Xu ? ");

			}
		}
		// A null stats or room state throws inside this block; the exception is printed and not
		// passed on, and the bar keeps its previous progress.
		try {
			if ((((RoomStageAdapter) listener).getRoomState() == null)) {
				System.out.println("listener.getGameInfos()=null");
			}
			System.out
					.println(stats == null ? "birdCatchThiefData=null" : "birdCatchThiefData.getDurability()=" + stats.value);
			countdownBar.setProgress(stats.value, (((RoomStageAdapter) listener).getRoomState().dayTime), true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
