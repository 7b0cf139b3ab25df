/*
 * Shows a fixed missing-item dialog with three choices stacked top to bottom: buy now in the shop,
 * plant, and buy at the market. It has no mode, so labels and buttons stay as the constructor sets
 * them. Each button acts on the host by casting screen to GameAction. The hide method closes the
 * panel and asks the host to remove its overlay.
 */
package app.ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.layout.LayoutHelper;
import app.farm.MainGame;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.login.ScreenManager;
import game.farm.hud.GameAction;
import app.farm.game.ui.PanelHost;
import app.ui.paged.BasePanel;

public class FarmBuyDialog extends BasePanel {


    public PanelHost screen;

    public Image background;
    public Label titleLabel;
    public Label messageLabel;
    public Label hintLabel;
    public Image dimmer;

    public SButton closeButton;
    public SButton plantButton;
    public SButton buyButton;
    public SButton marketButton;

    public FarmBuyDialog(PanelHost screen) {
        super(screen);
        this.screen = screen;
        background = new Image(GameAssets.getInstance().storeFullInfo);
        titleLabel = new Label("Thông báo", UiSkin.getInstance().khuyen30Style);
        messageLabel = new Label("Hãy mua hoặc tự sản xuất nông sản", UiSkin.getInstance().khuyen28Style);
        hintLabel = new Label("", UiSkin.getInstance().khuyen28Style);
        titleLabel.setAlignment(Align.center);
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);

        dimmer = new Image(UiSkin.getInstance().dialogBkg);
        dimmer.setColor(
            dimmer.getColor().r,
            dimmer.getColor().g,
            dimmer.getColor().b,
            0.4f
        );
        dimmer.setSize(960, 540);
        // Touching the dimmed area closes the dialog. The dimmer is added first, so the background
        // and buttons sit above it and receive their own clicks.
        dimmer.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hide();
            }
        });


        closeButton = new SButton(GameAssets.getInstance().closeButton){
            @Override
            public void precessClicked() {
                hide();
            }
        };
        plantButton = new SButton("Trồng cây" , GameAssets.getInstance().button1, UiSkin.getInstance().khuyen26Style, Color.WHITE){
            @Override
            public void precessClicked() {

                ScreenManager.ScreenState farmScreen = ScreenManager.ScreenState.FarmScreen;

                // Off the farm screen, the camera's panels are hidden and the screen switches, but
                // hide and removeOverlay are not called on that path. On the farm screen, the
                // click only closes the dialog.
                if(((GameAction) screen).screen.game.screenManager.state != farmScreen){
                    ((GameAction) screen).getCamera().hideAllPanels();
                    ((GameAction) screen).screen.game.screenManager.setState(farmScreen);
                } else {
                    hide();
                }

            }
        };
        // Clicking opens shop page 0 and leaves this dialog open.
        buyButton = new SButton("Mua ngay" , GameAssets.getInstance().button1, UiSkin.getInstance().khuyen26Style, Color.WHITE){
            @Override
            public void precessClicked() {
                ((GameAction) screen).getCamera().showShop(0);
            }
        };
        marketButton = new SButton("Mua tại chợ" , GameAssets.getInstance().button1, UiSkin.getInstance().khuyen26Style, Color.WHITE){
            @Override
            public void precessClicked() {
                ScreenManager.ScreenState shopScreen = ScreenManager.ScreenState.ShopScreen;


                // Off the shop screen, the game state is set to DON_HANG_THIEU_TP, the camera's
                // panels are hidden and the screen switches to the shop. Already on the shop
                // screen, the upgrade panel is shown. Neither branch calls hide.
                if(((GameAction) screen).screen.game.screenManager.state != shopScreen){

                    ((GameAction) screen).screen.game.state = MainGame.MainState.DON_HANG_THIEU_TP;
                    ((GameAction) screen).getCamera().hideAllPanels();
                    ((GameAction) screen).screen.game.screenManager.setState(shopScreen);
                } else {

                    ((GameAction) screen).getCamera().showUpgradePanel();
                }

            }
        };


        this.setSize(960,540);


        // The background is centred first, because every other position derives from it. Here 1 is
        // Align.center and 2 is Align.top.
        LayoutHelper.positionAboveImage(background, 2, getHeight() / 2f, background, LayoutHelper.computeOffsetRatio(background, 2, getWidth() / 2f));
        LayoutHelper.positionButtonBelow(closeButton, background.getY(2), 30, closeButton, LayoutHelper.computeButtonOffset(closeButton, background.getX(Align.right),20));
        LayoutHelper.setLabelWidthFromImage(background, 50, titleLabel);
        LayoutHelper.setLabelWidthFromImage(background, 65, messageLabel);

        titleLabel.setPosition(LayoutHelper.computeLabelOffset(titleLabel, 2, background.getX(1)), background.getY(2) - closeButton.getHeight() - 20);
        // The message and the three buttons use y offsets 260, 190, 120 and 50 from the
        // background, 70 apart.
        LayoutHelper.positionLabelAtY(background, 260, messageLabel, LayoutHelper.computeLabelOffset(messageLabel, 2, background.getX(1)));


        LayoutHelper.positionButtonAtY(background, 190, buyButton, LayoutHelper.computeButtonRatioInverse(buyButton, 2, background.getX(1) ));
        LayoutHelper.positionButtonAtY(background, 120, plantButton, LayoutHelper.computeButtonRatioInverse(plantButton, 2, background.getX(1) ));

        LayoutHelper.positionButtonAtY(background, 50, marketButton, LayoutHelper.computeButtonRatioInverse(plantButton, 2, background.getX(1) ));

        // Places the hint 20 px right of buyButton's right edge and 5 px above its bottom.
        hintLabel.setPosition(buyButton.getX(Align.right)+20, buyButton.getY()+5);

        addActor(dimmer);
        addActor(background);
        addActor(titleLabel);
        addActor(messageLabel);

        addActor(plantButton);
        addActor(buyButton);
        addActor(marketButton);

        addActor(closeButton);
    }


    /**
     * Used by the dimmer, the close button and the plant button when already on the farm screen.
     * The host must be a GameAction, or the cast throws ClassCastException.
     */
    public void hide() {
        setVisible(false);
        ((GameAction) screen).removeOverlay();
    }
}
