/*
 * Builds the farm's slide-up main menu: a bar image, seven buttons and six labels all start parked
 * at y -130 below the screen. The menu toggle button slides them into view with staggered moveTo
 * actions, and hidePanel snaps them back. Each button routes to the farm presenter's camera or
 * game state: tools, side menu with message 8, phone dialer, settings screen, mailbox with message
 * 4 on first use, and trade panel. The constructor creates one MailboxPanel and adds it to the
 * bird panel's decorate panel rather than to this group. It exposes that panel and its two badges
 * under several field names. panelShown records whether the bar is out.
 */
package app.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyImage;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.model.GameInfos;
import app.model.GameState;
import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.screen.farm.FarmPresenter;
import game.farm.hud.GameAction;
import game.farm.hud.FarmHud.ScreenType;
import app.ui.layout.LayoutHelper;

public class ShopPanel extends Group {
	/**
	 * Set true only by the toggle's slide-in branch. hidePanel sets it false before its posted
	 * reset has run.
	 */
	public boolean panelShown = false;
	/**
	 * Read once when the MailboxPanel is built, so it is always false at that point. A later
	 * change does not reach that panel.
	 */
	public boolean shareUnlocked = false;
	/**
	 * Set once the first tap on the reward button (or on the farm's result icon) has sent message 4;
	 * later taps only refresh the badges and show the share view again.
	 */
	public boolean initialized = false;
	public GameAction presenter;
	public TextureRegion panelRegion;
	public MyImage panelImage;
	public Label shopTabLabel;
	public Label inventoryLabel;
	public Label topLabel;
	public Label supportLabel;
	public Label settingsLabel;
	public Label giftLabel;
	/**
	 * Half-second steps of the support button's pulse: shrink to 0.95, then grow to 1.05, one full
	 * cycle per second.
	 */
	public ScaleToAction shrink;
	public ScaleToAction grow;
	public MailboxPanel shareView;
	/** Same object as {@link #shareView}; the name some callers use. */
	public MailboxPanel menu;
	/** Same object as {@link #shareView}; the name some callers use (they open it through open). */
	public MailboxPanel friendPanel;
	/** Same object as shareView.messageIcon (the new-message badge); the name some callers use. */
	public AnimatedIcon2 noticeMark;
	/** Same object as shareView.diaryIcon (the new-diary badge); the name some callers use. */
	public AnimatedIcon2 alertMark;
	public SButton storeButton;
	public SButton inventoryButton;
	public SButton supportButton;
	public SButton settingsButton;
	public SButton rewardButton;
	public SButton giftButton;
	public SButton menuToggleButton;
	public SButton closeButton;

	/**
	 * Casts presenter to FarmPresenter and refreshes the room data before building anything.
	 */
	public ShopPanel(GameState game, GameAction presenter) {
		this.presenter = presenter;
		panelRegion = GameAssets
				.getInstance().horizontalMenuBar;
		panelImage = new MyImage(panelRegion);
		FarmPresenter farm = (FarmPresenter) presenter;
		farm.getRoomData().refresh();
		shopTabLabel = new Label("Cửa Hàng",
				UiSkin.getInstance()
						.menuLabelStyle);
		inventoryLabel = new Label("Kho",
				UiSkin.getInstance()
						.menuLabelStyle);
		topLabel = new Label("Top Player",
				UiSkin.getInstance()
						.menuLabelStyle);
		supportLabel = new Label("Hỗ Trợ",
				UiSkin.getInstance()
						.menuLabelStyle);
		settingsLabel = new Label("Thiết lập",
				UiSkin.getInstance()
						.menuLabelStyle);
		giftLabel = new Label("Quà Tặng",
				UiSkin.getInstance()
						.menuLabelStyle);

		RotateByAction upAction = Actions
				.action(RotateByAction.class);
		upAction.setAmount(1.0f);
		upAction.setDuration(1.0f);
		upAction.setInterpolation(null);
		RotateByAction downAction = Actions
				.action(RotateByAction.class);
		downAction.setAmount(-1.0f);
		downAction.setDuration(1.0f);
		downAction.setInterpolation(null);

		shrink = Actions.scaleTo(0.95F, 0.95F, 0.5f);

		grow = Actions.scaleTo(1.05F, 1.05F, 0.5f);
		// One panel serves as shareView, menu and friendPanel. It lives in the bird panel's
		// decorate panel, so hiding this group does not hide it.
		shareView = new MailboxPanel(farm, this.shareUnlocked);
		menu = shareView;
		friendPanel = shareView;
		noticeMark = shareView.messageIcon;
		alertMark = shareView.diaryIcon;
		farm.screen.birdPanel.decoratePanel
				.addActor(shareView);
		shareView.setVisible(false);
		storeButton = new SButton("", GameAssets
				.getInstance().shopMenu,
				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				farm.getCamera().showTools((byte) 0);
				ShopPanel.this.hidePanel();
			}
		};
		// Unlike the store button, it leaves the bar out. It marks the game's panel as shown,
		// sends message 8 and sets syncFlag to 1.
		inventoryButton = new SButton("", GameAssets
				.getInstance().warehouseMenu,
				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				farm.getCamera().showSideMenu();
				farm.screen.game.panelShown = true;
				SendData.sendEmptyMessage8();
				farm.getGame().syncFlag = 1;
			}
		};
		supportButton = new SButton("", GameAssets
				.getInstance().supportMenu,

				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				((AndroidNet) Gdx.net).openURI(
						"tel:" + GameInfos.hotlineNumber);
			}
		};
		settingsButton = new SButton("", GameAssets
				.getInstance().settingsMenu,

				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				farm.getCamera()
						.showScreen(ScreenType.SETTING, 0.0F, 0.0F);
			}
		};
		// The first tap shows the mailbox, sends message 4 and sets syncFlag and initialized. Each
		// later tap sets the two badges from the game's noticeFlag and alertFlag, reached through
		// the camera's menu bar, and shows the mailbox again. Both paths then put the bar away.
		rewardButton = new SButton("", GameAssets
				.getInstance().achievementsMenu,
				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				ShopPanel.this.showShareView(ShopPanel.this.shareView);
				if (!ShopPanel.this.initialized) {
					SendData.sendEmptyMessage4();
					farm.getGame().syncFlag = 1;
					ShopPanel.this.initialized = true;
				} else {
					farm.getCamera().screen.menuBar.noticeMark
							.setVisible(
									farm.getGame().noticeFlag);
					farm.getCamera().screen.menuBar.alertMark
							.setVisible(
									((FarmPresenter) farm.getCamera().screen.menuBar.presenter)
											.getGame().alertFlag);

					ShopPanel.this.showShareView(ShopPanel.this.shareView);
				}
				ShopPanel.this.hidePanel();
				farm.getHudStage();
			}
		};
		giftButton = new SButton("", GameAssets
				.getInstance().giftMenu,
				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				farm.getCamera().tradePanel
						.setVisible(true);
				farm.getHudStage();
				ShopPanel.this.hidePanel();
			}
		};
		// The two state checks are exclusive, since an enum value matches only one of them. In any
		// state other than HD_SELL or NOTHING, a tap does nothing.
		menuToggleButton = new SButton("", GameAssets
				.getInstance().menuButton,
				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				// In the guide's sale (HD_SELL, whose hand points here) it opens the order board.
				if (farm.screen.game.state == MainGame.MainState.HD_SELL) farm.getCamera().deliver();
				if (farm.screen.game.state == MainGame.MainState.NOTHING) {
					// The bar only slides while isEditingRoom is true. Otherwise the tap just
					// closes chat below.
					if (farm.isEditingRoom()) {
						ShopPanel panel = ShopPanel.this;
						if (panel.panelShown) {
							panel.hidePanel();
							farm.getCamera().landPanel
									.setDisabled(false);
						} else {
							// slide the menu panel and its buttons up into view
							panel.panelImage.addAction(Actions.moveTo(
									(480 - panel.panelRegion.getRegionWidth() / 2),
									0.0F, 0.25f));
							// Durations are staggered from 0.3 s for close to 0.42 s for gift, so
							// the buttons arrive one after another. Reward, at 0.2 s, lands first,
							// and the bar takes 0.25 s. The bar's target x, 480 minus half the
							// region width, centres it on the 960-wide stage; an 800 px region
							// gives x 80.
							panel.closeButton.addAction(Actions.moveTo(
									LayoutHelper.regionOffset(panel.panelRegion.getRegionWidth(), 2,
											480, 13),
									18, 0.3f));
							panel.storeButton.addAction(Actions.moveTo(
									LayoutHelper.regionOffset(panel.panelRegion.getRegionWidth(), 2,
											480, 127),
									38, 0.32f));
							panel.inventoryButton.addAction(Actions.moveTo(
									LayoutHelper.regionOffset(panel.panelRegion.getRegionWidth(), 2,
											480, 239),
									55, 0.34f));
							panel.supportButton.addAction(Actions.moveTo(
									480 - panel.supportButton.getWidth() / 2 + 40,
									17, 0.36f));
							panel.settingsButton.addAction(Actions.moveTo(
									LayoutHelper.regionOffset(panel.panelRegion.getRegionWidth(), 2,
											480, 500),
									55, 0.38f));
							panel.rewardButton.addAction(Actions.moveTo(
									LayoutHelper.regionOffset(panel.panelRegion.getRegionWidth(), 2,
											480, 612),
									40, 0.2f));
							panel.giftButton.addAction(Actions.moveTo(
									LayoutHelper.regionOffset(panel.panelRegion.getRegionWidth(), 2,
											480, 644),
									18, 0.42f));
							// Labels jump straight to place with setPosition rather than an
							// action, so they appear before their buttons arrive.
							panel.shopTabLabel.setPosition(LayoutHelper
									.regionOffset(panel.panelRegion.getRegionWidth(), 2, 480, 13)
									+ panel.shopTabLabel.getWidth() / 2, 8);
							panel.inventoryLabel.setPosition(
									LayoutHelper
											.regionOffset(panel.panelRegion.getRegionWidth(), 2, 480,
													127)
											+ panel.storeButton.getWidth() / 2,
									8);
							panel.topLabel.setPosition(
									LayoutHelper
											.regionOffset(panel.panelRegion.getRegionWidth(), 2, 480,
													210)
											+ panel.inventoryButton.getWidth() / 2,
									0);
							panel.supportLabel.setPosition(
									LayoutHelper
											.computeButtonRatioInverse(panel.supportButton, 2, 480)
											+ panel.inventoryButton.getWidth() / 2
											+ 20,
									8);
							panel.settingsLabel.setPosition(
									LayoutHelper
											.regionOffset(panel.panelRegion.getRegionWidth(), 2, 480,
													495),
									0);
							panel.giftLabel.setPosition(
									LayoutHelper
											.regionOffset(panel.panelRegion.getRegionWidth(), 2, 480,
													644),
									8);

							// farm is the constructor's cast of presenter, so unless presenter is
							// reassigned, both setDisabled calls reach the same land panel. The
							// later false call is the one left in effect.
							panel.panelShown = true;
							((FarmPresenter) panel.presenter).getCamera().landPanel
									.setDisabled(true);
							farm.getCamera().landPanel
									.setDisabled(false);
							farm.getCamera().chatPanel
									.setVisible(false);
						}
					}
					// Runs for every tap in NOTHING state, whether or not the room is being
					// edited.
					farm.getCamera().chatPanel
							.setVisible(false);
					farm.getCamera().chatOpen = false;
				}
			}
		};
		closeButton = new SButton("", GameAssets
				.getInstance().closeButton,
				UiSkin.getInstance().menuFont,
				Color.GRAY) {
			@Override
			public void precessClicked() {
				// Unlike the other menu buttons, it calls no method of this panel; it only asks
				// the camera for showShop(1).
				farm.getCamera()
						.showShop(1);

			}

		};

		// Parked positions: the bar keeps its centred x, everything else goes to x 0, and all sit
		// at y -130. hidePanel restores exactly these values.
		panelImage.setPosition(
				(480 - panelRegion.getRegionWidth() / 2), -130);
		closeButton.setPosition(0, -130);
		storeButton.setPosition(0, -130);
		inventoryButton.setPosition(0, -130);
		supportButton.setPosition(0, -130);
		settingsButton.setPosition(0, -130);
		rewardButton.setPosition(0, -130);
		giftButton.setPosition(0, -130);

		// The toggle is never parked or moved, so it stays on screen at (10, 18) to open the bar.
		menuToggleButton.setPosition(10, 18);

		shopTabLabel.setPosition(0, -130);
		inventoryLabel.setPosition(0, -130);
		topLabel.setPosition(0, -130);
		supportLabel.setPosition(0, -130);
		settingsLabel.setPosition(0, -130);
		giftLabel.setPosition(0, -130);

		// endless shrink/grow pulse on the support button
		Action pulse = Actions.sequence(shrink, grow);
		// A freshly pooled action has no actor, so the if below is skipped. forever sets the
		// actors when it is added to supportButton.
		ParallelAction parallel = Actions.action(ParallelAction.class);
		parallel.getActions().add(pulse);
		Actor target = parallel.getActor();
		if (target != null) {
			pulse.setActor(target);
		}
		// hidePanel clears supportButton's actions, so the first hide ends this pulse for good.
		supportButton
				.addAction(Actions.forever(parallel));
		addActor(panelImage);

		addActor(closeButton);
		addActor(storeButton);
		addActor(supportButton);
		addActor(settingsButton);
		addActor(giftButton);
		addActor(inventoryButton);
		// settingsButton is already a child. scene2d's addActor first removes it from its parent,
		// so this line moves it to draw after inventoryButton.
		addActor(settingsButton);
		// the mailbox button, laid out and slid with the others
		addActor(rewardButton);
		addActor(menuToggleButton);

		addActor(shopTabLabel);
		addActor(inventoryLabel);
		addActor(topLabel);
		addActor(supportLabel);
		addActor(settingsLabel);
		addActor(giftLabel);

	}

	/**
	 * The reset is posted to run on the next frame, while panelShown and the land panel change at
	 * once. Clearing actions first keeps a running slide from moving actors after they are parked.
	 */
	public void hidePanel() {
		Gdx.app
				.postRunnable(new Runnable() {
					@Override
					public void run() {
						panelImage.clearActions();
						storeButton.clearActions();
						inventoryButton.clearActions();
						supportButton.clearActions();
						settingsButton.clearActions();
						rewardButton.clearActions();
						giftButton.clearActions();
						closeButton.clearActions();

						panelImage
								.setPosition(
										(480 - panelRegion.getRegionWidth() / 2),
										-130);
						closeButton
								.setPosition(0, -130);
						storeButton
								.setPosition(0, -130);
						inventoryButton
								.setPosition(0, -130);
						supportButton
								.setPosition(0, -130);
						settingsButton
								.setPosition(0, -130);
						rewardButton
								.setPosition(0, -130);
						giftButton
								.setPosition(0, -130);

						shopTabLabel
								.setPosition(0, -130);
						inventoryLabel
								.setPosition(0, -130);
						topLabel
								.setPosition(0, -130);
						supportLabel
								.setPosition(0, -130);
						settingsLabel
								.setPosition(0, -130);
						giftLabel
								.setPosition(0, -130);
					}
				});
		panelShown = false;
		((FarmPresenter) presenter).getCamera().landPanel
				.setDisabled(false);

	}

	/**
	 * Puts the given panel at its parent's origin, shows it and raises it to the top of its
	 * parent. For shareView, that parent is the bird panel's decorate panel rather than this
	 * group.
	 */
	public void showShareView(MailboxPanel template) {
		template.setPosition(0, 0);
		template.setVisible(true);
		template.toFront();
	}

	/** Same as {@link #showShareView(MailboxPanel)}; the name some callers use. */
	public void updateFriendButtons(MailboxPanel template) {
		showShareView(template);
	}

	/** Same as {@link #showShareView(MailboxPanel)}; the name some callers use. */
	public void open(MailboxPanel template) {
		showShareView(template);
	}
}
