/*
 * Shows a full-screen notice telling the player to buy finished goods or produce them. Its buttons
 * either switch the game to the machine or shop screen, or act within the current screen. The
 * constructor builds every actor, lays each one out against the background image, and adds them in
 * drawing order from the dim overlay up to the close button. Each closing path goes through hide,
 * which also asks the owning RoomStageAdapter to remove its overlay. The GameAction given must
 * therefore be a RoomStageAdapter, or the casts throw ClassCastException.
 */
package app.ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.layout.LayoutHelper;
import app.farm.MainGame;
import app.login.ScreenManager;
import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import app.resources.UiSkin;
import game.farm.hud.GameAction;
import app.ui.paged.BasePanel;

public class ProductShortageDialog extends BasePanel {
	public Image background;
	public Label titleLabel;
	public Label messageLabel;
	public SButton produceButton;
	public SButton buyButton;
	public SButton closeButton;
	public GameAction game;
	public Image dimOverlay;
	/**
	 * Hides the panel and tells the adapter to drop its overlay; the overlay tap, the close button
	 * and the produce button on the machine screen all end here.
	 */
	public void hide() {
		setVisible(false);
		((RoomStageAdapter) game).removeOverlay();
	}
	public ProductShortageDialog(final GameAction game) {
		super(game);
		// This field and the one set by the superclass constructor hold the same reference.
		this.game = game;
		background = new Image(GameAssets.getInstance().storeFullInfo);
		//bg form
		titleLabel = new Label("Thông báo", UiSkin.getInstance().font30Style);
		messageLabel = new Label("Hãy mua thành phẩm hoặc tự sản xuất", UiSkin.getInstance().font28Style);
		titleLabel.setAlignment(Align.center);
		messageLabel.setAlignment(Align.center);
		messageLabel.setWrap(true);
		
		dimOverlay = new Image(UiSkin.getInstance().dialogBkg);
		// Keeps the skin image's RGB and sets alpha to 0.4, so the scene behind shows through
		// dimmed.
		dimOverlay.setColor(dimOverlay.getColor().r, dimOverlay.getColor().g, dimOverlay.getColor().b, 0.4f);
		// The size matches the panel size set below, so a tap that misses the form's actors lands
		// on the overlay and closes the dialog.
		dimOverlay.setSize(960, 540);
		dimOverlay.addListener(new ClickListener(){
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
			};
		});
		closeButton = new SButton(GameAssets.getInstance().closeButton) {
			@Override
			public void precessClicked() {
				ProductShortageDialog.this.hide();
			}
		};
		produceButton = new SButton("Sản xuất", GameAssets.getInstance().button1, UiSkin.getInstance().font26, Color.WHITE) {
			@Override
			public void precessClicked() {
				final ScreenManager.ScreenState state = ScreenManager.ScreenState.MachineScreen;
				// If the machine screen is not already active, the camera is reset and the screen
				// manager switches to it; if it already is, the button only closes the dialog.
				if (((RoomStageAdapter) game).screen.game.screenManager.state != state) {
					((RoomStageAdapter) game).getCamera().reset();
					((RoomStageAdapter) game).screen.game.screenManager.setState(state);
				} else {
					ProductShortageDialog.this.hide();
				}
			}
		};
		buyButton = new SButton("Mua thành phẩm", GameAssets.getInstance().button1, UiSkin.getInstance().font26, Color.WHITE) {
			@Override
			public void precessClicked() {
				final ScreenManager.ScreenState state = ScreenManager.ScreenState.ShopScreen;
				// Outside the shop, the main state is set to DON_HANG_THIEU_TP, the camera is
				// reset and the screen switches to the shop; inside the shop, the camera's buy()
				// runs and the dialog stays open.
				if (((RoomStageAdapter) game).screen.game.screenManager.state != state) {
					((RoomStageAdapter) game).screen.game.state = MainGame.MainState.DON_HANG_THIEU_TP;
					((RoomStageAdapter) game).getCamera().reset();
					((RoomStageAdapter) game).screen.game.screenManager.setState(state);
				} else {
					((RoomStageAdapter) game).getCamera().buy();
				}
			}
		};

		// The size must be set before layout, because the background position below is computed
		// from half the panel width and height.
		setSize(960, 540);
		
		//LAYOUT
		Image bg = background;
		float offX1 = LayoutHelper.computeOffsetRatio(background, 2f, getWidth() / 2);
		float offY1 = getHeight() / 2;
		LayoutHelper.positionAboveImage(background, 2f, offY1, bg, offX1);
		
		SButton bt = closeButton;
		// The close button is anchored to the background's right edge and top, so the background
		// has to be positioned first.
		float offX = LayoutHelper.computeButtonOffset(closeButton, background.getX(Align.right), 20);
		float offY = background.getY(Align.top);
		LayoutHelper.positionButtonBelow(closeButton, offY, 30, bt, offX);
		Label lb = titleLabel;
		// The title takes its width from 50 and the message from 65 of the background; the message
		// wraps within that width.
		LayoutHelper.setLabelWidthFromImage(background, 50, lb);
		lb = messageLabel;
		LayoutHelper.setLabelWidthFromImage(background, 65, lb);
		offX1 = LayoutHelper.computeLabelOffset(titleLabel, 2f, background.getX(Align.center));
		
		// The title sits 20 below the close button's height, measured down from the background's
		// top; for example, top 400 and button height 60 give y 320.
		titleLabel.setPosition(offX1, background.getY(Align.top) - closeButton.getHeight() - 20);
		LayoutHelper.positionLabelAtY(background, 260, messageLabel, LayoutHelper.computeLabelOffset(messageLabel, 2f, background.getX(Align.center)));
		
		// Both action buttons are centred on the background; buy gets 120 and produce gets 50 as
		// their vertical arguments.
		LayoutHelper.positionButtonAtY(background, 120, buyButton, LayoutHelper.computeButtonRatioInverse(buyButton, 2f, background.getX(Align.center)));
		LayoutHelper.positionButtonAtY(background, 50, produceButton, LayoutHelper.computeButtonRatioInverse(produceButton, 2f, background.getX(Align.center)));
		// Add order sets drawing and hit order: the overlay is lowest and the close button is on
		// top.
		addActor(dimOverlay);
		addActor(background);
		addActor(titleLabel);
		addActor(messageLabel);
		addActor(produceButton);
		
		addActor(buyButton);
		addActor(closeButton);
	}
}
