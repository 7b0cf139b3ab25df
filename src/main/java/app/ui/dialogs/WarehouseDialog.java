/*
 * Shows a warehouse-full notice that offers upgrading the store, delivering, going to the shop or
 * going to the machine screen, plus a close button. The mode field decides whether the shop button
 * opens the shop in the order-shortage state or the selling state. It also decides what that
 * button does when the shop is already open. The upgrade button hands selection to the camera.
 * Every action reaches game state through RoomStageAdapter casts of the given GameAction. Layout
 * is computed in the background's own coordinates, and the group takes the background's size at
 * the end.
 */
package app.ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.layout.LayoutHelper;
import app.farm.MainGame;
import app.login.ScreenManager;
import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;

public class WarehouseDialog extends Group {
	public Image background;
	public Label titleLabel;
	public Label stockLabel;
	public Label descLabel;
	public SButton deliverButton;
	public SButton upgradeButton;
	public SButton sellButton;
	public SButton produceButton;
	public SButton closeButton;
	/**
	 * Must be set before the shop button is clicked, because a switch on a null enum throws
	 * NullPointerException.
	 */
	public WarehouseMode mode;
	/**
	 * Passed unchanged to the camera's setMode by the upgrade button; it starts at 0.
	 */
	public byte selection = 0;
	public GameAction game;

	/**
	 * Closes the dialog by hiding it and removing the adapter's overlay; the close button and the
	 * produce button on the machine screen both route here.
	 */
	public void onTouchBg() {
		setVisible(false);
		((RoomStageAdapter) game).removeOverlay();
	}

	public enum WarehouseMode {
		VAO_RAO_VAT,
		VAO_SELL
	}
	public WarehouseDialog(final GameAction game) {
		this.game = game;
		background = new Image(GameAssets.getInstance().storeFullInfo);
		titleLabel = new Label("Thông báo", UiSkin.getInstance().font30Style);
		stockLabel = new Label("Kho Nông sản", UiSkin.getInstance().font28Style);
		descLabel = new Label("Hãy nâng cấp kho để tăng sức chứa hoặc rao bán giao hàng để giải phóng kho", UiSkin.getInstance().font28Style);
		titleLabel.setAlignment(Align.center);
		stockLabel.setAlignment(Align.center);
		descLabel.setAlignment(Align.center);
		descLabel.setWrap(true);

		upgradeButton = new SButton("Nâng cấp", GameAssets.getInstance().button1, UiSkin.getInstance().font26, Color.WHITE) {
			@Override
			public void precessClicked() {
				((RoomStageAdapter) game).getCamera().reset();
				((RoomStageAdapter) game).getCamera().setMode(selection);
			}
		};

		sellButton = new SButton("Mua bán", GameAssets.getInstance().button1, UiSkin.getInstance().font26, Color.WHITE) {
			@Override
			public void precessClicked() {
				final ScreenManager.ScreenState state = ScreenManager.ScreenState.ShopScreen;
				// Outside room editing, the farm is made active first, whichever branch runs next.
				if (!((RoomStageAdapter) game).isEditingRoom()) {
					((RoomStageAdapter) game).screen.game.setFarmActive(true);
				}
				// When the shop is not open, the main state is set per mode, the camera is reset
				// and the screen switches; when it is open, the mode picks buy() or sellItems with
				// the current main state, and the screen does not change.
				if (((RoomStageAdapter) game).screen.game.screenManager.state != state) {
					switch(mode){
						case VAO_RAO_VAT:
							((RoomStageAdapter) game).screen.game.state = MainGame.MainState.DON_HANG_THIEU_TP;
							break;
						case VAO_SELL :
							((RoomStageAdapter) game).screen.game.state = MainGame.MainState.VAO_SHOP_SELL;
							break;
					}
					((RoomStageAdapter) game).getCamera().reset();
					((RoomStageAdapter) game).screen.game.screenManager.setState(state);
				} else {
					switch(mode){
						case VAO_RAO_VAT:
							((RoomStageAdapter) game).getCamera().buy();
							break;
						case VAO_SELL :
							((RoomStageAdapter) game).getCamera().sellItems(((RoomStageAdapter) game).getMainState());
							break;
					}
					
				}
			}
		};
		deliverButton = new SButton("Giao hàng", GameAssets.getInstance().button1, UiSkin.getInstance().font26, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				((RoomStageAdapter) game).getCamera().reset();
				((RoomStageAdapter) game).getCamera().deliver();
			}
		};
		produceButton = new SButton("Sản xuất", GameAssets.getInstance().button1, UiSkin.getInstance().font26, Color.WHITE) {
			@Override
			public void precessClicked() {
				if (!((RoomStageAdapter) game).isEditingRoom()) {
					((RoomStageAdapter) game).screen.game.setFarmActive(true);
				}
				// Unlike the shop button, this one switches the screen before resetting the
				// camera; when the machine screen is already active, it just closes the dialog.
				final ScreenManager.ScreenState current = ((RoomStageAdapter) game).screen.game.screenManager.state;
				final ScreenManager.ScreenState state = ScreenManager.ScreenState.MachineScreen;
				if (current != state) {
					((RoomStageAdapter) game).screen.game.screenManager.setState(state);
					((RoomStageAdapter) game).getCamera().reset();
				} else {
					WarehouseDialog.this.onTouchBg();
				}
			}
		};

		closeButton = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				WarehouseDialog.this.onTouchBg();
			}
		};

		//LAYOUT
		final int adjust = 20;
		// The title and stock labels both take their width from 50 and the description from 65, so
		// the title can reuse the stock label's centred x below.
		Label lb = titleLabel;
		LayoutHelper.setLabelWidthFromImage(background, 50, lb);
		lb = stockLabel;
		LayoutHelper.setLabelWidthFromImage(background, 50, lb);
		lb = descLabel;
		LayoutHelper.setLabelWidthFromImage(background, 65, lb);
		// The title sits adjust (20) below the close button's height from the top, and the stock
		// label adjust*5 (100) below it; with top 400 and button height 60, they land at 320 and
		// 240.
		titleLabel.setPosition(LayoutHelper.computeLabelOffset(stockLabel, 2f, background.getX(Align.center)), background.getY(Align.top) - closeButton.getHeight() - adjust);
		stockLabel.setPosition(LayoutHelper.computeLabelOffset(stockLabel, 2f, background.getX(Align.center)), background.getY(Align.top) - closeButton.getHeight() - adjust * 5);
		// The description is placed relative to the stock label with 65, and the buttons below
		// depend on its y.
		LayoutHelper.positionLabelAtYMinus(stockLabel, 65, descLabel, LayoutHelper.computeLabelOffset(stockLabel, 2f, background.getX(Align.center)));

		// Upgrade and sell stack in a left column 40 in from the background's left edge; sell uses
		// upgrade's x and y as its reference, so upgrade must be placed first.
		LayoutHelper.positionButtonBelow(closeButton, descLabel.getY(), 45, upgradeButton, background.getX() + adjust * 2f);
		LayoutHelper.positionButtonBelow(sellButton, upgradeButton.getY(), 30, sellButton, upgradeButton.getX());

		// Deliver and produce form the right column, 40 in from the right edge, on the rows of
		// upgrade and sell, which makes a two-by-two grid.
		deliverButton.setPosition(LayoutHelper.computeButtonOffset(deliverButton, background.getX() + background.getWidth(), adjust * 2f), upgradeButton.getY());
		produceButton.setPosition(deliverButton.getX(), sellButton.getY());
		// The close button is anchored to the top-right corner with a 20 inset.
		LayoutHelper.positionButtonBelow(closeButton, background.getY(Align.top), 30, closeButton, LayoutHelper.computeButtonOffset(closeButton, background.getX(Align.right), adjust));
		// The group size matches the background, which is added first so everything else draws
		// over it.
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		addActor(titleLabel);
		addActor(stockLabel);
		addActor(descLabel);
		addActor(upgradeButton);
		addActor(produceButton);
		addActor(sellButton);
		addActor(deliverButton);
		addActor(closeButton);
	}
}
