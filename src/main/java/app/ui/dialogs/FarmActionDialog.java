/*
 * Shows a modal panel telling the player an item is missing and offering ways to get it: planting
 * or producing, buying in the shop, or buying at the market. A caller picks the variant with
 * selectTab, which stores mode, sets the message and shows or hides the plant and shop buttons.
 * Each click handler then switches on that same mode. Every path that acts on the host casts
 * screen to GameAction, so the host must be one. Closing goes through onTouchBg, which hides the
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

public class FarmActionDialog extends BasePanel {

    /**
     * Holds the PanelHost passed in; the handlers cast it to GameAction to reach the camera, the
     * game and the screen manager.
     */
    public PanelHost screen;

    public Image background;
    public Label titleLabel;
    public Label messageLabel;
    public Image dimmer;

    public SButton closeButton;
    public SButton plantButton;
    /** Same object as {@link #plantButton}; the name SeedTarget uses to hide it when no crop is left to plant. */
    public SButton panel;
    public SButton shopButton;
    public SButton marketButton;

    /**
     * 0 and 1 offer the plant or produce path. 2 to 7 offer only shop and market. Set through
     * selectTab.
     */
    public byte mode;

    public FarmActionDialog(PanelHost screen) {
        super(screen);
        this.screen = screen;
        background = new Image(GameAssets.getInstance().storeFullInfo);
        titleLabel = new Label("Thông báo", UiSkin.getInstance().khuyen30Style);
        messageLabel = new Label("Hãy mua hoặc tự sản xuất nông sản", UiSkin.getInstance().khuyen28Style);
        titleLabel.setAlignment(Align.center);
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);

        dimmer = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin image's RGB and sets alpha to 0.4 so the scene behind shows through
        // darkened. Its 960x540 size matches the panel, so a click outside the other children
        // lands on it.
        dimmer.setColor(
            dimmer.getColor().r,
            dimmer.getColor().g,
            dimmer.getColor().b,
            0.4f
        );
        dimmer.setSize(960, 540);
        // Touching the dim area closes the dialog the same way as the close button. Clicks on the
        // background or the buttons hit those actors instead, because the dimmer is added first
        // and lies beneath them.
        dimmer.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onTouchBg();
            }
        });


        closeButton = new SButton(GameAssets.getInstance().closeButton){
            @Override
            public void precessClicked() {
                onTouchBg();
            }
        };
        plantButton = new SButton("Trồng cây" , GameAssets.getInstance().button1, UiSkin.getInstance().khuyen26Style, Color.WHITE){
            @Override
            public void precessClicked() {
                ScreenManager.ScreenState machineScreen = ScreenManager.ScreenState.MachineScreen;
                ScreenManager.ScreenState farmScreen = ScreenManager.ScreenState.FarmScreen;

                // Mode 0 leads to the farm screen and mode 1 to the machine screen. Any other mode
                // returns without doing anything, including 2 to 7, where this button is hidden.
                switch (mode){
                    case 0:
                        // Farm activity is switched on only when the host is not editing a room.
                        if(!((GameAction) screen).isEditingRoom()) ((GameAction) screen).screen.game.setFarmActive(true);
                        // If the player is not yet on the target screen, the camera's panels are
                        // hidden and the screen is switched. The return then skips onTouchBg, so
                        // this click neither hides the dialog nor removes the overlay. If the
                        // player is already on that screen, the break reaches onTouchBg and the
                        // click only closes the dialog.
                        if(((GameAction) screen).screen.game.screenManager.state != farmScreen){
                            ((GameAction) screen).getCamera().hideAllPanels();
                            ((GameAction) screen).screen.game.screenManager.setState(farmScreen);
                            return;
                        }

                        break;
                    case 1:
                        if(!((GameAction) screen).isEditingRoom()) ((GameAction) screen).screen.game.setFarmActive(true);
                        if(((GameAction) screen).screen.game.screenManager.state != machineScreen){
                            ((GameAction) screen).getCamera().hideAllPanels();
                            ((GameAction) screen).screen.game.screenManager.setState(machineScreen);
                            return;
                        }
                        break;
                    default:
                        return;

                }
                onTouchBg();
            }
        };
        panel = plantButton;
        shopButton = new SButton("Mua trong Shop" , GameAssets.getInstance().button1, UiSkin.getInstance().khuyen26Style, Color.WHITE){
            @Override
            public void precessClicked() {
                // Closes first, then opens a shop page chosen by mode: 0 gives 0, 2 gives 1, 3
                // gives 5, 4 gives 4, 5 gives 3, 6 gives 6 and 7 gives 8. Mode 1 matches no case,
                // since the shop button is hidden in that mode, so the click only closes.
                onTouchBg();
                switch (mode){
                    case 0:
                        ((GameAction) screen).getCamera().showShop(0);
                        break;
                    case 2:
                        ((GameAction) screen).getCamera().showShop(1);
                        break;
                    case 3:
                        ((GameAction) screen).getCamera().showShop(5);
                        break;
                    case 4:
                        ((GameAction) screen).getCamera().showShop(4);
                        break;
                    case 5:
                        ((GameAction) screen).getCamera().showShop(3);
                        break;
                    case 6:
                        ((GameAction) screen).getCamera().showShop(6);
                        break;
                    case 7:
                        ((GameAction) screen).getCamera().showShop(8);
                        break;
                }
            }
        };
        marketButton = new SButton("Mua tại chợ" , GameAssets.getInstance().button1, UiSkin.getInstance().khuyen26Style, Color.WHITE){
            @Override
            public void precessClicked() {
                ScreenManager.ScreenState shopScreen = ScreenManager.ScreenState.ShopScreen;

                // The dialog closes before either branch. Off the shop screen, farm activity is
                // switched on unless a room is being edited, and the game state is set to
                // DON_HANG_THIEU_TP before the panels are hidden and the screen switches. On the
                // shop screen itself, the upgrade panel is shown instead.
                onTouchBg();
                if(((GameAction) screen).screen.game.screenManager.state != shopScreen){
                    if(!((GameAction) screen).isEditingRoom()) ((GameAction) screen).screen.game.setFarmActive(true);
                    ((GameAction) screen).screen.game.state = MainGame.MainState.DON_HANG_THIEU_TP;
                    ((GameAction) screen).getCamera().hideAllPanels();
                    ((GameAction) screen).screen.game.screenManager.setState(shopScreen);
                    return;
                }

                ((GameAction) screen).getCamera().showUpgradePanel();
            }
        };


        // The size matches the dimmer, and the layout calls below read getWidth and getHeight, so
        // it must be set before any positioning.
        this.setSize(960,540);


        // The background is centred in the panel first, because every other position is derived
        // from its bounds. In these calls 1 is Align.center and 2 is Align.top, so
        // background.getX(1) is its centre x and background.getY(2) is its top edge.
        LayoutHelper.positionAboveImage(background, 2, getHeight() / 2f, background, LayoutHelper.computeOffsetRatio(background, 2, getWidth() / 2f));
        LayoutHelper.positionButtonBelow(closeButton, background.getY(2), 30, closeButton, LayoutHelper.computeButtonOffset(closeButton, background.getX(Align.right),20));
        LayoutHelper.setLabelWidthFromImage(background, 50, titleLabel);
        LayoutHelper.setLabelWidthFromImage(background, 65, messageLabel);

        // The title sits below the background's top edge by the close button's height plus 20.
        titleLabel.setPosition(LayoutHelper.computeLabelOffset(titleLabel, 2, background.getX(1)), background.getY(2) - closeButton.getHeight() - 20);
        LayoutHelper.positionLabelAtY(background, 300, messageLabel, LayoutHelper.computeLabelOffset(messageLabel, 2, background.getX(1)));

        // These are the default vertical slots measured against the background: shop at 220,
        // market at 150 and plant at 80.
        LayoutHelper.positionButtonAtY(background, 220, shopButton, LayoutHelper.computeButtonRatioInverse(shopButton, 2, background.getX(1) ));
        LayoutHelper.positionButtonAtY(background, 150, marketButton, LayoutHelper.computeButtonRatioInverse(marketButton, 2, background.getX(1) ));
        LayoutHelper.positionButtonAtY(background, 80, plantButton, LayoutHelper.computeButtonRatioInverse(plantButton, 2, background.getX(1) ));

        // Stays hidden until selectTab picks a mode that uses it.
        plantButton.setVisible(false);
        // The add order sets both draw order and hit order, with the dimmer at the back and the
        // close button on top.
        addActor(dimmer);
        addActor(background);
        addActor(titleLabel);
        addActor(messageLabel);

        addActor(plantButton);
        addActor(shopButton);
        addActor(marketButton);

        addActor(closeButton);
    }


    /**
     * Call this before showing the dialog, because the handlers read mode at click time. Both
     * optional buttons are hidden and the three default slots are restored first, so a plant
     * button moved up by an earlier mode 1 returns to 80. The market button's visibility is never
     * touched here, so it shows in every mode.
     */
    public void selectTab(byte m){
        plantButton.setVisible(false);
        shopButton.setVisible(false);
        mode = m;
        LayoutHelper.positionButtonAtY(background, 220, shopButton, LayoutHelper.computeButtonRatioInverse(shopButton, 2, background.getX(1) ));
        LayoutHelper.positionButtonAtY(background, 150, marketButton, LayoutHelper.computeButtonRatioInverse(marketButton, 2, background.getX(1) ));
        LayoutHelper.positionButtonAtY(background, 80, plantButton, LayoutHelper.computeButtonRatioInverse(plantButton, 2, background.getX(1) ));

        switch (mode){
            // A mode outside 0 to 7 leaves plant and shop hidden and the message unchanged, so
            // only the market and close buttons remain.
            default:
                break;

            case 0 :
                plantButton.setText("Trồng cây");
                plantButton.setVisible(true);
                shopButton.setVisible(true);
                messageLabel.setText("Hãy mua hoặc tự sản xuất nông sản");

                break;
            case 1 :
                plantButton.setText("Sản xuất");
                plantButton.setVisible(true);
                shopButton.setVisible(false);
                messageLabel.setText("Hãy mua hoặc tự sản xuất thành phẩm");

                // With the shop hidden, the produce button moves up into the shop's 220 slot. For
                // example, selectTab(1) followed by selectTab(0) puts it back at 80 through the
                // reset at the top.
                LayoutHelper.positionButtonAtY(background, 220, plantButton, LayoutHelper.computeButtonRatioInverse(marketButton, 2, background.getX(1) ));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                messageLabel.setText("Hãy mua trong chợ hoặc ở shop nhé ");
                plantButton.setVisible(false);
                shopButton.setVisible(true);
                break;

        }
    }

    /**
     * This is the shared close path for the dimmer, the close button and the action buttons. The
     * cast throws ClassCastException if the host is not a GameAction.
     */
    public void onTouchBg() {
        setVisible(false);
        ((GameAction) screen).removeOverlay();
    }

}
