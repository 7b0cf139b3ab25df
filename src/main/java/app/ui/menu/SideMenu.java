/*
 * Builds a slide-out side panel from a background image, a vertically scrolling column of four
 * buttons, and a toggle button just past the panel's right edge. The toggle animates the whole
 * table between x = 0 and x = minus the background width, then swaps its icon when the slide ends.
 * The other buttons reach the game through the constructor's GameAction, cast to RoomStageAdapter,
 * to switch screens or send a packet.
 */
package app.ui.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.network.NetworkClient;
import app.network.Packet;
import app.login.ScreenManager;
import app.ui.listener.RoomStageAdapter;
import app.resources.GameAssets;
import game.farm.hud.GameAction;

public class SideMenu extends Table {
    public ScrollPane scrollPane;
    public Image backgroundImage;
    public SButton toggleButton;
    public SButton farmButton;
    public SButton machineButton;
    public SButton shopButton;
    public SButton sendButton;
    
    public SideMenu(final GameAction action) {
        backgroundImage = new Image(GameAssets.getInstance().shortcutBg);
        // The table takes the background's size, so the slide distance used below equals the
        // background width.
        setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        

        // Open Button
        toggleButton = new SButton(GameAssets.getInstance().openButton) {
            @Override
            public void precessClicked() {
                // do not allow to slide while the camera's actor is visible
                if (((RoomStageAdapter) action).getCamera() != null && ((RoomStageAdapter) action).getCamera().getActor() != null && ((RoomStageAdapter) action).getCamera().getActor().isVisible()) {
                    return;
                }
                ((RoomStageAdapter) action).getCamera().popup.onHide();
                // A click during a running slide is ignored so the slide can reach its rest position.
                if (SideMenu.this.hasActions()) {
                    return;
                }
                SideMenu.this.clearActions();
                // Slide the whole menu in or out and swap the toggle icon afterwards
                if (SideMenu.this.getX() == 0) {
                    SideMenu.this.addAction(Actions.sequence(Actions.moveTo(-backgroundImage.getWidth(), 0, 0.5f, Interpolation.linear),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    toggleButton.getImage()
                                            .setDrawable(new TextureRegionDrawable(GameAssets.getInstance().openButton));
                                }
                            })));
                } else if (SideMenu.this.getX() == -backgroundImage.getWidth()) {
                    SideMenu.this.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.linear),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    toggleButton.getImage()
                                            .setDrawable(new TextureRegionDrawable(GameAssets.getInstance().closedButton));
                                }
                            })));
                }
            };
        };
        // Farm button
        farmButton = new SButton(GameAssets.getInstance().farmButton) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) action).screen.game.setFarmActive(true);
                ((RoomStageAdapter) action).screen.game.screenManager.setState(ScreenManager.ScreenState.FarmScreen);
            };
        };
        
        // Machine button
        machineButton = new SButton(GameAssets.getInstance().machineButton) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) action).screen.game.setFarmActive(true);
                ((RoomStageAdapter) action).screen.game.screenManager.setState(ScreenManager.ScreenState.MachineScreen);
            };
        };

        // Shop button
        shopButton = new SButton(GameAssets.getInstance().shopButton) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) action).screen.game.setFarmActive(true);
                ((RoomStageAdapter) action).screen.game.screenManager.setState(ScreenManager.ScreenState.ShopScreen);
            };
        };

        // Send button
        sendButton = new SButton(GameAssets.getInstance().gameButton) {
            @Override
            public void precessClicked() {
                ((RoomStageAdapter) action).screen.game.isProcessing = true;
                Packet packet = new Packet((byte)-5);
                NetworkClient.getInstance().sendPacket(packet);
            };
        };


        Table menuTable = new Table();
        // Rows stack top to bottom as shop, send, machine, farm. The visual order comes from this
        // sequence, not from the order the buttons were created.
        menuTable.add(shopButton).row();
        menuTable.add(sendButton).row();
        menuTable.add(machineButton).row();
        menuTable.add(farmButton);
        
        // Vertical scrolling stays enabled, so a column taller than the background can be scrolled
        // within the panel's size.
        scrollPane = new ScrollPane(menuTable);
        scrollPane.setScrollingDisabled(true, false); // Disable horizontal scrolling
        scrollPane.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        
        // Placing the toggle at x equal to the background width keeps it outside the panel. After
        // sliding to minus that width, the toggle sits at x = 0 of the parent and stays reachable.
        toggleButton.setPosition(backgroundImage.getWidth(), 190);
        // The background is added first, so the scroll pane and toggle are drawn on top of it.
        addActor(backgroundImage);
        addActor(scrollPane);
        // Add open button on the right side of the table
        addActor(toggleButton);
    }
}
