/*
 * Shows a floating status panel over a growing tree: a clock icon, a countdown label, a name
 * label, a progress bar and a fertilize button. setTreeData binds a Timer and reads the tree's
 * total grow time and display name from the room's NPC definitions. Each frame, act refreshes the
 * countdown, eases the bar toward the elapsed fraction, and opens the harvest screen once the
 * timer reaches zero. The fertilize button does nothing unless the room is in editing mode.
 * Otherwise it either opens the fertilizer screen, when the farm holds charges, or routes to the
 * shop depending on the game state.
 */
package app.ui.paged;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import game.core.Timer;
import app.game.table.SendData;
import app.login.FarmScreen;
import app.net.data.NpcDef;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;

public class TreeActionPanel extends BasePanel {
    public Image icon;
    public Image barImage;
    public Label timerLabel;
    public Label nameLabel;
    public SButton fertilizeButton;

    /**
     * Width the bar gains between progress 0 and 1, here 68; act adds a fixed 48 on top, so the
     * bar spans 48 to 116 pixels.
     */
    public float barWidth = 16 * 4 + 4;

    public Timer treeData;
    public float maxTime;
    /**
     * Nothing in this class assigns these; act uses them only to place the harvest screen at (posX
     * - 60, posY - 50).
     */
    public float posX;
    public float posY;
    public float progress = 0f;

    /**
     * Added to the parent group's position to place the fertilizer screen when the button is
     * clicked with charges available.
     */
    public float buttonOffsetX = -110, buttonOffsetY = 0;

    public Image placeholder;

    public TreeActionPanel(GameAction game) {
        super(game);
        Touchable disabled = Touchable.disabled;
        GameAssets res = GameAssets.getInstance();
        icon = new Image(res.clockBg);

        timerLabel = new Label("0s", UiSkin.getInstance().khuyenDam26AltStyle);

        timerLabel.setTouchable(disabled);
        timerLabel.setWidth(icon.getWidth());
        timerLabel.setAlignment(Align.center);
        // Places the countdown just under the icon, overlapping it by 5 pixels.
        timerLabel.setPosition(icon.getX(), icon.getY() - timerLabel.getHeight() + 5);

        nameLabel = new Label("l\u00faa", UiSkin.getInstance().khuyenDam26AltStyle);
        nameLabel.setWidth(icon.getWidth());
        nameLabel.setAlignment(Align.center);
        nameLabel.setTouchable(disabled);
        // The bottom of the name label sits 5 pixels below the icon's top edge, so it overlaps the
        // top of the clock.
        nameLabel.setPosition(icon.getX(), icon.getY(Align.top) - 5);

        barImage = new Image(res.loadedTexture);
        barImage.setPosition(icon.getX(), icon.getY());

        fertilizeButton = new SButton(GameAssets.getInstance().fertilizerButton) {
            @Override
            public void precessClicked() {
                RoomStageAdapter s = ((RoomStageAdapter) game);
                // Clicks are ignored entirely unless the room reports it is being edited.
                if(!s.isEditingRoom()) return;

                /**Nông trại có phân, không cần mua nữa*/
                if ((((RoomStageAdapter) game).getMainState().mainView.charges.size()) > 0) {
                    ((RoomStageAdapter) game).getCamera().showScreen(FarmHud.ScreenType.FERTILIZER_TREE, getParent().getX() + buttonOffsetX, getParent().getY() + buttonOffsetY);

                    // In this state the bet dialog is also pinned near the upgrade panel, drawn
                    // above the harvest panel and looped. clearActions comes first so repeated
                    // clicks do not stack loops. The loop moves by (70, -100) and then (-70, 100),
                    // a net of zero, so the dialog keeps bouncing in place.
                    if (((RoomStageAdapter) game).screen.game.state == MainGame.MainState.HD_BON_PHAN) {
                        ((RoomStageAdapter) game).screen.toolsMenu.betDialog.setVisible(true);
                        ((RoomStageAdapter) game).screen.toolsMenu.betDialog.clearActions();
                        ((RoomStageAdapter) game).screen.toolsMenu.betDialog.setPosition(
                                ((RoomStageAdapter) game).getCamera().upgradePanel.getX() - 90,
                                ((RoomStageAdapter) game).getCamera().upgradePanel.getY() - 70
                        );
                        ((RoomStageAdapter) game).screen.toolsMenu.betDialog.setZIndex(((RoomStageAdapter) game).getCamera().harvestPanel.getZIndex() + 1);
                        ((RoomStageAdapter) game).screen.toolsMenu.betDialog.addAction(forever(sequence(
                                Actions.moveBy(70, -100, 1.5f),
                                delay(1f),
                                Actions.moveBy(-70, 100, 1f)
                        )));
                        ((FarmScreen) ((RoomStageAdapter) game).screen.game.screenManager.currentScreen)
                                .setHintVisible(true, false);
                    }
                }else {
                    // Without charges, the HD_BON_PHAN state opens the time-tree screen, upgrade
                    // tool 1, the hint and shop tab 3. NOTHING opens only shop tab 3, and any
                    // other state does nothing.
                    if (((RoomStageAdapter) game).screen.game.state == MainGame.MainState.HD_BON_PHAN) {
                        System.out.println("TimeTreeGroup.precessClicked mua ph\u00e2n \u1ea9n tay v\u00e0 TIME");
                        ((RoomStageAdapter) game).getCamera().openScreen(FarmHud.ScreenType.TIME_TREE);
                        ((RoomStageAdapter) game).screen.toolsMenu.showUpgradeTool(1);

                        ((FarmScreen) ((RoomStageAdapter) game).screen.game.screenManager.currentScreen)
                                .setHintVisible(true, false);
                        ((RoomStageAdapter) game).getCamera().showShop(3);
                    }else if(((RoomStageAdapter) game).screen.game.state == MainGame.MainState.NOTHING) {
                        ((RoomStageAdapter) game).getCamera().showShop(3);
                    }
                }
            }
        };
        // Sits 3 pixels right of the icon, bottom-aligned with it.
        fertilizeButton.setPosition(icon.getX(Align.right) + 3, icon.getY());

        addActor(icon);
        addActor(barImage);
        addActor(timerLabel);
        addActor(nameLabel);
        addActor(fertilizeButton);
        // Created but not added here; hide calls remove on it, which detaches it only if something
        // has given it a parent.
        placeholder = new Image();

    }

    /**
     * Requires the room state to return a definition for treeData.kind. maxTime set here is the
     * divisor act uses, so this must run before the panel is shown.
     */
    public void setTreeData(Timer treeData) {
        this.treeData = treeData;
        NpcDef npc = ((RoomStageAdapter) game).getRoomState().getNpcDef(treeData.kind);
        maxTime = npc.growTime;
        nameLabel.setText(npc.name);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        if (isVisible() && treeData != null) {
            timerLabel.setText(SendData.formatClock(this.treeData.seconds));

            // Moves progress 10% of the way toward the elapsed fraction each frame. Example:
            // maxTime 100, seconds 40 gives a target of 0.6. From progress 0 this yields 0.06, so
            // the bar width is 0.06 * 68 + 48 = 52.08.
            progress = Interpolation.linear.apply(progress, (maxTime - treeData.seconds) / maxTime, 0.1f);
            barImage.setWidth(progress * barWidth + 4 * 12);

            // The clamp runs after the width is set, so it only changes the next frame's starting
            // value.
            if (progress > 1) progress = 0.99f;

            // Runs every frame while the panel is visible and the timer is at or below zero, so
            // the harvest screen is requested repeatedly until the panel is hidden.
            if (treeData.seconds <= 0) {
                ((RoomStageAdapter) game).getCamera().showScreen(FarmHud.ScreenType.HARVEST_TREE, posX + -60, posY - 50);
            }
        }
    }

    /**
     * Hides the panel and detaches the placeholder image from any parent it was given.
     */
    public void hide() {
        setVisible(false);
        this.placeholder.remove();
    }
}
