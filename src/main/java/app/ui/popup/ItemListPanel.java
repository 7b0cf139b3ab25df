/*
 * Full-screen 960 by 540 popup that lists menu entries as images inside a scroll pane.
 * rebuildItems adds one row per entry in the main state's menuItems and loads each image through
 * ImageLoader. Clicking a row either runs the entry's action type at once or, when the entry has a
 * sub key, replaces the list with a single detail image whose click runs the action. The mode
 * field records which view is showing, and the close button uses it either to hide the panel or to
 * return to the list. Every action type except 1 requires the game state to be NOTHING before it
 * runs.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.avatar.image.ImageLoader;
import app.farm.MainGame.MainState;
import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.farm.hud.GameAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;

public class ItemListPanel extends Group {
    public GameAction game;
    /**
     * Translucent overlay and rotating spinner. Both are made visible when a detail image starts
     * loading and when the close button returns to the list.
     */
    public final Image dimmer;
    public final Image spinner;
    public final Image backdrop;
    public SButton closeButton;

    public Table table;
    public ScrollPane scrollPane;
    /**
     * 0 while the list shows and 1 after a row has opened its detail image; the close button
     * branches on it.
     */
    public int mode;

    /**
     * Shows the panel and rebuilds the list from scratch. clearChildren drops the old rows along
     * with their listeners, and menuItems is read again, so an empty menuItems gives an empty
     * table.
     */
    public void rebuildItems() {
        this.setVisible(true);
        table.clearChildren();
        scrollPane.clearChildren();

        for (int i = 0; i < ((RoomStageAdapter)this.game).getMainState().menuItems.size(); i++) {
            Image racketButton = new Image(UiSkin.getInstance().dialogBkg);
            final Image racketButton2 = new Image(UiSkin.getInstance().dialogBkg);
            racketButton.setTouchable(Touchable.enabled);
            racketButton.setWidth(960);

            racketButton2.setWidth(960);


            // The click handler reads menuItems.get(finalI) at click time, not at build time, so
            // the list must still hold that index when the row is clicked.
            final int finalI = i;
            // Each row gets its own key: "event0", "event1" and so on. The loader also receives
            // this panel and the row image.
            new ImageLoader(this.game , this,racketButton,((RoomStageAdapter)this.game).getMainState().menuItems.get(i).assetName,"event"+i);
            racketButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // A sub key of length 0 or 1 means there is no detail image, so the action
                    // type runs straight away.
                    if(((RoomStageAdapter)game).getMainState().menuItems.get(finalI).subKey.length() <= 1 ) {
                        // This local mode holds the action type and shadows the mode field only
                        // inside this branch.
                        byte mode = ((RoomStageAdapter) game).getMainState().menuItems.get(finalI).actionType;
                        switch (mode) {
                            // Action 0 resets the camera viewport to the room state's stored
                            // values and hides the panel.
                            case 0:
                                if (((RoomStageAdapter)game).screen.game.state != MainState.NOTHING)
                                    return;
                                ((RoomStageAdapter) game).getCamera().setViewport(((RoomStageAdapter) game).getRoomState().viewportX,((RoomStageAdapter) game).getRoomState().viewportY,((RoomStageAdapter) game).getRoomState().viewportWidth,((RoomStageAdapter) game).getRoomState().viewportHeight);
                                setVisible(false);
                                break;
                            // Action 1 is the only one that runs in any game state.
                            case 1:
                                SendData.sendEmptyMessage5();
                                setVisible(false);
                                break;
                            case 2:
                                if (((RoomStageAdapter)game).screen.game.state != MainState.NOTHING)
                                    return;
                                setVisible(false);
                                break;
                            // Action 3 stops camera follow, marks the game as processing, sends
                            // message 8 and sets phase 1 before hiding the panel and the hint
                            // panel.
                            case 3:
                                if (((RoomStageAdapter)game).screen.game.state != MainState.NOTHING)
                                    return;
                                ((RoomStageAdapter)game).getCamera().stopFollow();
                                ((RoomStageAdapter)game).screen.game.isProcessing = true;
                                SendData.sendEmptyMessage8();
                                ((RoomStageAdapter)game).getMainState().phase = 1;
                                setVisible(false);
                                ((RoomStageAdapter) game).getCamera().hintPanel.setVisible(false);
                                break;

                            // Action 4 stops camera follow and plays camera effect 3, then sends
                            // message 7. The detail view does the same two steps in the opposite
                            // order.
                            case 4:
                                if (((RoomStageAdapter)game).screen.game.state != MainState.NOTHING)
                                    return;
                                ((RoomStageAdapter)game).getCamera().stopFollow();
                                ((RoomStageAdapter)game).getCamera().cameraEffects.play((byte) 3);
                                SendData.sendEmptyMessage7();
                                setVisible(false);
                                ((RoomStageAdapter) game).getCamera().hintPanel.setVisible(false);
                                break;
                            // In the list view, action 5 only checks the state and leaves the
                            // panel open; the detail view's action 5 calls handleEventAction.
                            case 5:
                                if (((RoomStageAdapter)game).screen.game.state != MainState.NOTHING)
                                    return;
                                break;

                        }
                    }
                    else {
                        // Detail path: show the dimmer and spinner, empty the list, hide the row
                        // image, then load the sub key image into racketButton2 under the key
                        // "contentevent" followed by the row index.
                        dimmer.setVisible(true);
                        spinner.setVisible(true);
                        table.clearChildren();
                        scrollPane.clearChildren();
                        // next load
                        racketButton.setVisible(false);

                        new ImageLoader(game , ItemListPanel.this,racketButton2,((RoomStageAdapter)game).getMainState().menuItems.get(finalI).subKey,"contentevent"+finalI);

                        // The detail click reuses the action types with some differences: actions
                        // 0 and 1 also hide the hint panel, action 2 checks the player level, and
                        // action 5 calls handleEventAction.
                        racketButton2.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                super.clicked(event, x, y);

                                byte mode = ((RoomStageAdapter) game).getMainState().menuItems.get(finalI).actionType;
                                switch (mode) {
                                    case 0:
                                        if (((RoomStageAdapter) game).screen.game.state != MainState.NOTHING)
                                            return;
                                        ((RoomStageAdapter) game).getCamera().setViewport(((RoomStageAdapter) game).getRoomState().viewportX, ((RoomStageAdapter) game).getRoomState().viewportY, ((RoomStageAdapter) game).getRoomState().viewportWidth, ((RoomStageAdapter) game).getRoomState().viewportHeight);
                                        setVisible(false);
                                        ((RoomStageAdapter) game).getCamera().hintPanel.setVisible(false);
                                        break;
                                    case 1:
                                        SendData.sendEmptyMessage5();
                                        ((RoomStageAdapter) game).getCamera().hintPanel.setVisible(false);
                                        setVisible(false);
                                        break;
                                    case 2:
                                        if (((RoomStageAdapter) game).screen.game.state != MainState.NOTHING)
                                            return;
                                        // For example, at level 5 the toast shows if toastDialog
                                        // exists, isProcessing is cleared and the hint is hidden;
                                        // at level 6 or above the seed hunt opens. Both paths hide
                                        // the panel.
                                        if (((RoomStageAdapter) game).getMainState().level < 6) {
                                            if (((RoomStageAdapter) game).screen.game.toastDialog != null)
                                                ((RoomStageAdapter) game).screen.game.toastDialog.show(((RoomStageAdapter) game).screen.game.topLayer, "Yêu cầu level 6 người chơi mới có thể săn hạt đậu thần. Hãy quay lại đi đủ level bạn nhé !");
                                            ((RoomStageAdapter) game).screen.game.isProcessing = false;
                                            ((RoomStageAdapter) game).getCamera().hintPanel.setVisible(false);
                                        }
                                        // Otherwise the seed hunt opens.
                                        if (((RoomStageAdapter) game).getMainState().level >= 6)
                                            ((RoomStageAdapter) game).getCamera().showSeedHunt();
                                        setVisible(false);
                                        break;
                                    case 3:
                                        if (((RoomStageAdapter) game).screen.game.state != MainState.NOTHING)
                                            return;
                                        ((RoomStageAdapter) game).getCamera().stopFollow();
                                        ((RoomStageAdapter) game).screen.game.isProcessing = true;
                                        SendData.sendEmptyMessage8();
                                        ((RoomStageAdapter) game).getMainState().phase = 1;
                                        setVisible(false);
                                        ((RoomStageAdapter) game).getCamera().hintPanel.setVisible(false);
                                        break;
                                    case 4:
                                        if (((RoomStageAdapter) game).screen.game.state != MainState.NOTHING)
                                            return;
                                        ((RoomStageAdapter) game).getCamera().stopFollow();
                                        SendData.sendEmptyMessage7();
                                        ((RoomStageAdapter) game).getCamera().cameraEffects.play((byte) 3);
                                        setVisible(false);
                                        ((RoomStageAdapter) game).getCamera().hintPanel.setVisible(false);
                                        break;
                                    case 5:
                                        if (((RoomStageAdapter) game).screen.game.state != MainState.NOTHING)
                                            return;
                                        ((RoomStageAdapter) game).getCamera().handleEventAction();
                                        setVisible(false);
                                        break;
                                }
                            }
                        });


                        // The detail image becomes the scroll pane's only widget, replacing the
                        // table. The mode set here is the field, because the local mode above is
                        // out of scope.
                        table.add(racketButton2);
                        scrollPane.setWidget(racketButton2);
                        mode = 1;
                    }
                }
            });
            table.add(racketButton);
            table.row();
        }
        // Installing the table as the widget at the end is what brings the list back after the
        // close button calls rebuildItems.
        scrollPane.setWidget(table);
    }
    public ItemListPanel(final GameAction game) {
        this.game = game;
        table = new Table();
        mode = 0;
        table.setWidth(960);
        dimmer = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin color but drops alpha to 0.4; the backdrop below gets the same value.
        dimmer.setColor(dimmer.getColor().r,dimmer.getColor().g,dimmer.getColor().b, 0.4f);
        dimmer.setSize(960,540);
        dimmer.setPosition(0,0);

        backdrop = new Image(UiSkin.getInstance().dialogBkg);
        backdrop.setColor(backdrop.getColor().r,backdrop.getColor().g,backdrop.getColor().b, 0.4f);
        backdrop.setSize(960,540);
        backdrop.setPosition(0,0);

        spinner = new Image(UiSkin.getInstance().xoayLoading);
        spinner.setOrigin(Align.center);
        // The spinner turns a full 360 degrees every 5 seconds and never stops.
        spinner.addAction(forever(Actions.rotateBy(360, 5)));
        // y = 270 - height / 2 centers the spinner vertically in the 540 high area.
        spinner.setPosition(LayoutHelper.computeOffsetRatio(spinner,2f, 480), 540/2 - spinner.getHeight()/2);

        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                // In mode 0 the close button hides the panel. In mode 1 it shows the dimmer and
                // spinner, resets mode to 0 and rebuilds the list.
                if(mode == 0){
                    ItemListPanel.this.setVisible(false);
                }
                else{
                    dimmer.setVisible(true);
                    spinner.setVisible(true);
                    mode = 0;
                    rebuildItems();
                }
            }
        };
        // Top-right corner with a 5 unit margin on both axes.
        closeButton.setPosition(960 - closeButton.getWidth() - 5, 540 - closeButton.getHeight() - 5);
        this.scrollPane = new ScrollPane(table);
        this.scrollPane.setWidth(960);
        this.scrollPane.setHeight(540);
        this.scrollPane.setPosition(0,0);
        this.scrollPane.setVisible(false);

        // No overscroll bounce, and scrollbars are not forced on either axis.
        this.scrollPane.setOverscroll(false,false);
        this.scrollPane.setForceScroll(false,false);

        // The order of addActor sets drawing order. The backdrop is at the bottom, the spinner and
        // dimmer cover the pane, and the close button is added last so it draws on top and stays
        // clickable.
        addActor(backdrop);

        addActor(scrollPane);
        addActor(spinner);
        addActor(dimmer);
        addActor(closeButton);

    }
}
