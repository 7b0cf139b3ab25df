/*
 * Shows a full-screen guide dialog for one of seven farm tasks, selected by guideMode. showStep
 * sets the mode, relabels the main button and swaps the animation the guide actor plays, then
 * shows the panel. Both the close button and the labelled button hide the panel and then run the
 * same per-mode action. Most of those actions move the camera, and only when the current screen is
 * a FarmScreen or a MachineScreen. The GameAction is cast to RoomStageAdapter throughout, so the
 * panel needs that adapter type. reset and show are aliases of hide and showStep.
 */
package app.ui.farmguide;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.farm.MainGame;
import app.login.BaseScreen;
import app.login.FarmScreen;
import app.login.MachineScreen;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import game.farm.hud.GameAction;

public class FarmGuidePanel extends BasePanel {
    /**
     * Dims the whole 960x540 layout behind the dialog; its alpha is set to 0.40 so the scene
     * behind stays visible.
     */
    public Image backdropImage;
    /**
     * The mode is read only when a button is clicked, so showStep must set it before the panel is
     * shown; a value outside 0..6 makes both buttons do nothing but hide the panel.
     */
    public int guideMode = 0; // 0 harvest, 1 plant, 2 catch worms, 3 fertilize, 4 produce, 5 place pot, 6 store pot
    /**
     * Top-right control; after hiding it runs the same mode action as plantButton, not just a
     * close.
     */
    public SButton actionButton;
    /**
     * Bottom button whose text showStep rewrites for each mode.
     */
    public SButton plantButton;
    public Label titleLabel;
    public Image guideImage;
    public SpriterActor guideActor;

    public FarmGuidePanel(final GameAction game) {
        super(game);

        backdropImage = new Image(UiSkin.getInstance().dialogBkg);
        backdropImage.setColor(backdropImage.getColor().r, backdropImage.getColor().g, backdropImage.getColor().b, .40f);
        backdropImage.setSize(960, 540);

        actionButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                // The panel hides first, which also removes the adapter's overlay, before the
                // camera move or tutorial panel starts.
                hide();
                switch (guideMode) {
                    case 0:
                        // Every camera move is skipped when another screen is current, and the
                        // click then acts as a plain close.
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            FarmScreen screen = (FarmScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen;
                            ((FarmScreen) screen).moveCameraToTree(1, true);
                        }
                        break;
                    case 1:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            FarmScreen screen = (FarmScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen;
                            ((FarmScreen) screen).moveCameraToPotObject(1);
                        }
                        break;
                    case 2:
                        // Mode 2 sets mainGame.state to HD_BAT_SAU_DONE before moving to worm 1,
                        // and does both only on a FarmScreen.
                        MainGame mainGame = ((RoomStageAdapter) game).screen.mainGame;
                        BaseScreen screen = mainGame.screenManager.currentScreen;
                        if(screen instanceof FarmScreen){
                            mainGame.state = MainGame.MainState.HD_BAT_SAU_DONE;
                            ((FarmScreen) screen).moveCameraToWorm(1);
                        }
                        break;
                    // Mode 3 opens the tutorial panel with HD_BON_PHAN whichever screen is
                    // current.
                    case 3:
                        ((RoomStageAdapter) game).screen.mainGame.tutorialPanel.show(MainGame.MainState.HD_BON_PHAN);
                        break;
                    // Mode 4 needs a MachineScreen and moves to machine 0 with a null second
                    // argument.
                    case 4:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof MachineScreen){
                            ((MachineScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen).moveToMachine((byte) 0, null);
                        }
                        break;
                    // Mode 5 opens the camera's backButton with 18 instead of moving the camera.
                    case 5:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            ((RoomStageAdapter)game).getCamera().backButton.open(18);
                        }
                        break;
                    // Mode 6 moves the farm camera to pot 2.
                    case 6:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            ((FarmScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen).moveCameraToPot(2);
                        }
                        break;
                }
            }
        };

        // This handler repeats actionButton's switch case by case, so a change to one mode's
        // action has to be made in both.
        plantButton = new SButton("Trồng cây", GameAssets.getInstance().button1, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                hide();
                switch (guideMode) {
                    case 0:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            FarmScreen screen = (FarmScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen;
                            ((FarmScreen) screen).moveCameraToTree(1, true);
                        }
                        break;
                    case 1:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            FarmScreen screen = (FarmScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen;
                            ((FarmScreen) screen).moveCameraToPotObject(1);
                        }
                        break;
                    case 2:
                        MainGame mainGame = ((RoomStageAdapter) game).screen.mainGame;
                        BaseScreen screen = mainGame.screenManager.currentScreen;
                        if(screen instanceof FarmScreen){
                            mainGame.state = MainGame.MainState.HD_BAT_SAU_DONE;
                            ((FarmScreen) screen).moveCameraToWorm(1);
                        }
                        break;
                    case 3:
                        ((RoomStageAdapter) game).screen.mainGame.tutorialPanel.show(MainGame.MainState.HD_BON_PHAN);
                        break;
                    case 4:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof MachineScreen){
                            ((MachineScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen).moveToMachine((byte) 0, null);
                        }
                        break;
                    case 5:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            ((RoomStageAdapter)game).getCamera().backButton.open(18);
                        }
                        break;
                    case 6:
                        if(((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen instanceof FarmScreen){
                            ((FarmScreen) ((RoomStageAdapter) game).screen.mainGame.screenManager.currentScreen).moveCameraToPot(2);
                        }
                        break;
                }
            }
        };

        titleLabel = new Label("Hướng dẫn", UiSkin.getInstance().khuyen30Style);
        guideImage = new Image(UiSkin.getInstance().bkgUpgradeMachine);
        // Centres the frame on the 960x540 layout; a 600x400 frame, for example, lands at (180,
        // 70).
        guideImage.setPosition(480 - guideImage.getWidth() / 2, 270 - guideImage.getHeight() / 2);

        // The addActor order is the draw order: backdrop, frame, title, guide animation, then the
        // two buttons on top.
        addActor(backdropImage);
        addActor(guideImage);

        addActor(titleLabel);
        titleLabel.setWidth(guideImage.getWidth());
        // Alignment 1 centres the text across the frame's width.
        titleLabel.setAlignment(1);
        // The title sits 70 below the frame's top edge.
        titleLabel.setPosition(guideImage.getX(), guideImage.getY() + guideImage.getHeight() - 70);
        // The main button is centred horizontally, 20 above the frame's bottom edge.
        plantButton.setPosition(480 - plantButton.getWidth() / 2, guideImage.getY() + 20);

        // The guide animation draws with the world stage's renderer, so the adapter's screen must
        // already exist when this panel is built.
        addActor(guideActor = new SpriterActor(GameAssets.getInstance().tutorialScml, GameAssets.getInstance().tutorialPack, ((RoomStageAdapter) game).screen.worldStage.renderer));

        addActor(actionButton);
        addActor(plantButton);

        // The close button sits 80 left of and 85 below the frame's top-right corner.
        actionButton.setPosition(guideImage.getX() + guideImage.getWidth() - 80, guideImage.getY() + guideImage.getHeight() - 85);

        // The panel starts on trongcay at speed 8. showStep sets speed only for modes 1, 2, 3 and
        // 6, so modes 0, 4 and 5 keep whatever speed was set last.
        guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("trongcay"));
        guideActor.getPlayer().speed = 8;
        guideActor.setPosition(480 - guideActor.getWidth() / 2, 270 - guideActor.getHeight() / 2 - 90);
    }

    /**
     * Order matters: hide runs first, so removeOverlay is called even when the panel is reopened.
     * Then the panel is made visible, brought to front and placed at 0,0, and the adapter's
     * removeFromStage is called.
     */
    public void showStep(int step) {
        guideMode = step;
        hide();
        setVisible(true);
        toFront();
        setPosition(0, 0);
        ((RoomStageAdapter) game).removeFromStage();
        // The position is reset on every call because mode 4 shifts the actor 130 left and 80
        // further down; without the reset, later modes would keep that offset.
        guideActor.setPosition(480 - guideActor.getWidth() / 2, 270 - guideActor.getHeight() / 2 - 90);
        // An unknown step keeps the previous label and animation but still shows the panel.
        switch (step) {
            case 0:
                plantButton.setText("Thu hoạch");
                guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("thuhoachcay"));
                break;
            case 1:
                plantButton.setText("Trồng cây");
                guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("trongcay"));
                guideActor.getPlayer().speed = 7;
                break;
            case 2:
                plantButton.setText("Bắt sâu");
                guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("huongdanbatsau"));
                guideActor.getPlayer().speed = 4;
                break;
            case 3:
                plantButton.setText("Bón phân");
                guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("huongdanbonphan"));
                guideActor.getPlayer().speed = 3;
                break;
            case 4:
                plantButton.setText("Sản xuất");
                guideActor.setPosition(480 - guideActor.getWidth() / 2 - 130, 270 - guideActor.getHeight() / 2 - 170);
                guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("sanxuatsanpham"));
                break;
            case 5:
                plantButton.setText("Đặt chậu");
                guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("muachautrongcay"));
                break;
            case 6:
                plantButton.setText("Cất chậu");
                guideActor.getPlayer().setAnimation(guideActor.getPlayer().getEntity().getAnimation("catchau"));
                guideActor.getPlayer().speed = 4;
                break;
        }
    }

    /**
     * Only hides; the panel stays in its parent so showStep can reuse it.
     */
    public void hide() {
        setVisible(false);
        ((RoomStageAdapter) game).removeOverlay();
    }

    /** Same as {@link #hide()}; the name the crop-harvest reply uses. */
    public void reset() {
        hide();
    }

    /** Same as {@link #showStep(int)}; the name some callers use. */
    public void show(int step) {
        showStep(step);
    }
}
