/*
 * Shows the room's online players as a vertically scrolling list over a dimmed backdrop, or a
 * message when there are none. Each call to showPlayers rebuilds the list from the game's itemList
 * and labels each row with gold or diamonds according to sellIndex. It then places the dialog at
 * the given position and shows it. Every row carries a KickListener that shares this dialog's
 * playerCount and listTable, removes its own row, and hides the dialog when the count reaches
 * zero.
 */
package app.ui.rows;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import app.ui.util.NumberFormatter;
import game.farm.hud.GameAction;

public class PlayerListDialog extends BasePanel {
    public Image backgroundImage;
    public Image frame;
    public SButton closeButton;
    public Table listTable;
    public ScrollPane scrollPane;
    public Label emptyLabel;
    /**
     * Number of rows currently listed; set by showPlayers and decremented by KickListener, which
     * hides the dialog at zero.
     */
    public int playerCount;

    public PlayerListDialog(final GameAction action) {
        super(action);
        
        this.backgroundImage = new Image(UiSkin.getInstance().dialogBkg);
        this.backgroundImage.setColor(this.backgroundImage.getColor().r, this.backgroundImage.getColor().g, 
                                     this.backgroundImage.getColor().b, 0.4f);
        this.backgroundImage.setSize(960.0f, 540.0f);
        
        setSize(960.0f, 540.0f);
        
        this.frame = new Image(UiSkin.getInstance().bkgInvite);
        
        this.closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                PlayerListDialog.this.hide();
            }
        };
        
        this.listTable = new Table();
        
        this.scrollPane = new ScrollPane(this.listTable);
        // Disables horizontal scrolling only, so the list moves up and down but never sideways.
        this.scrollPane.setScrollingDisabled(true, false);
        
        LayoutHelper.setPaneSizeFromImage(this.frame, 60.0f, this.scrollPane, this.frame.getWidth() - 30.0f);
        LayoutHelper.positionAboveImage(this.backgroundImage, 2.0f, 270.0f, this.backgroundImage, 
                                       LayoutHelper.computeOffsetRatio(this.backgroundImage, 2.0f, 480.0f));
        LayoutHelper.positionAboveImage(this.frame, 2.0f, 270.0f, this.frame, 
                                       LayoutHelper.computeOffsetRatio(this.frame, 2.0f, 480.0f));
        
        this.closeButton.setPosition(this.frame.getX(16) - 30.0f, this.frame.getY(2) - 30.0f);
        
        // Centres the pane on (480, 270), the middle of the 960 by 540 dialog; a 400 px wide pane,
        // for example, starts at x = 280.
        this.scrollPane.setPosition(480.0f - this.scrollPane.getWidth() / 2.0f, 
                                   270.0f - this.scrollPane.getHeight() / 2.0f);
        
        this.emptyLabel = new Label("", UiSkin.getInstance().khuyen30Style);
        this.emptyLabel.setText("Hiện tại không có người chơi nào online trong phòng này !");
        this.emptyLabel.setSize(this.frame.getWidth() - 80.0f, this.frame.getHeight() - 120.0f);
        this.emptyLabel.setTouchable(Touchable.disabled);
        this.emptyLabel.setAlignment(1);
        this.emptyLabel.setWrap(true);
        
        LayoutHelper.positionLabelAtY(this.frame, 95.0f, this.emptyLabel, 
                                      LayoutHelper.computeLabelOffset(this.emptyLabel, 2.0f, 480.0f));
        
        // Stays hidden until showPlayers finds an empty itemList.
        this.emptyLabel.setVisible(false);
        
        addActor(this.backgroundImage);
        addActor(this.frame);
        addActor(this.closeButton);
        addActor(this.scrollPane);
        addActor(this.emptyLabel);
    }

    public void showPlayers(float x, float y) {
        // Clearing first drops the previous rows and their listeners, so a second call rebuilds
        // the list instead of appending to it.
        this.listTable.clear();
        this.playerCount = ((RoomStageAdapter)this.game).screen.game.itemList.size();
        // One array is shared by every KickListener, and each uses its own index to find the row
        // group it removes.
        Group[] rows = new Group[this.playerCount];
        
        if (this.playerCount > 0) {
            this.emptyLabel.setVisible(false);
            
            for (int i = 0; i < this.playerCount; i++) {
                rows[i] = new Group();
                
                // Mode 1 shows the player's gold, mode 2 the diamonds
                String coinText = "";
                // Any sellIndex other than 1 or 2 leaves the coin text empty; the value comes from
                // InviteDialog's agree button.
                switch (((RoomStageAdapter)this.game).screen.game.sellIndex) {
                    case 1:
                        coinText = NumberFormatter.formatCompact(((RoomStageAdapter)this.game).screen.game.itemList.get(i).gold) + " vàng";
                        break;
                    case 2:
                        coinText = NumberFormatter.formatCompact(((RoomStageAdapter)this.game).screen.game.itemList.get(i).diamond) + " kim cương";
                        break;
                }
                
                InviteRow inviteRow = new InviteRow(((RoomStageAdapter)this.game).screen.game.itemList.get(i).userName, coinText);
                // Each row is wrapped in a Group of the same size, and that Group is what the
                // table holds and KickListener later removes.
                rows[i].setSize(inviteRow.getWidth(), inviteRow.getHeight());
                inviteRow.addListener(new KickListener(this, rows, i));
                rows[i].addActor(inviteRow);
                this.listTable.add(rows[i]);
                this.listTable.row();
            }
            
            // center() resets the alignment and top() then adds top, so rows sit horizontally
            // centred at the top of the pane.
            this.listTable.center();
            this.listTable.top();
        } else {
            this.emptyLabel.setVisible(true);
        }
        
        this.scrollPane.clearChildren();
        this.scrollPane.setWidget(this.listTable);
        // Brought to the front before showing so it draws above its sibling actors.
        toFront();
        setPosition(x, y);
        setVisible(true);
        ((RoomStageAdapter)this.game).removeFromStage();
    }

    /**
     * Called by the close button, and by KickListener when the last row is removed.
     */
    public void hide() {
        setVisible(false);
        ((RoomStageAdapter)this.game).removeOverlay();
    }
}
