/*
 * Shows a centred 650×420 friend-request dialog over a 0.4-alpha dim layer, with a title, a close
 * button and a scrolling one-column list of cards. The constructor lays out these fixed parts.
 * rebuildList refills the list from MainState.requests, asks the screen to remove itself from the
 * stage and then makes the panel visible.
 */
package app.ui.popup;

import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

public class FriendRequestPanel
        extends Group {

    public Image panel;
    public Image dimImage;
    public Label titleLabel;
    public SButton closeButton;
    public ScrollPane listScroll;
    public Table listTable;
    public GameAction screen;

    public FriendRequestPanel(final GameAction screen) {
        this.screen = screen;

        panel = new Image(GameAssets.getInstance().messageBg);
        titleLabel = new Label("Yêu cầu kết bạn", UiSkin.getInstance().khuyen30Style);
        titleLabel.setSize(150, 100);
        titleLabel.setAlignment(Align.center);
        titleLabel.setColor(Color.WHITE);

        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                FriendRequestPanel.this.setVisible(false);
                ((RoomStageAdapter) screen).removeOverlay();
            }
        };
        closeButton.setSize(45, 45);

        dimImage = new Image(UiSkin.getInstance().dialogBkg);
        dimImage.setColor(dimImage.getColor().r,
                dimImage.getColor().g,
                dimImage.getColor().b,
                0.4f);

        dimImage.setSize(960, 540);
        dimImage.setPosition(0, 0);

        panel.setSize(650, 420);
        panel.setPosition(960 / 2f - panel.getWidth() / 2f,
                540 / 2f - panel.getHeight() / 2f);
        titleLabel.setPosition(panel.getX() + panel.getWidth() / 2f - titleLabel.getWidth() / 2f,
                panel.getY() + panel.getHeight() - titleLabel.getHeight()+ 30);

        closeButton.setPosition(panel.getX() + panel.getWidth() - 80,
                panel.getY() + panel.getHeight() - 70);

        listTable = new Table();
        listScroll = new ScrollPane(listTable);
        listScroll.setSize(panel.getWidth() - 150, panel.getHeight() / 2f + 20);
        listScroll.setPosition(panel.getX() + 110, panel.getY() + 100);
        // The table's width matches the pane, so the cards are laid out across the visible area.
        listTable.setWidth(listScroll.getWidth());

        addActor(dimImage);
        addActor(panel);
        addActor(titleLabel);
        addActor(listScroll);
        addActor(closeButton);
    }

    /**
     * In any state not listed, it returns with the list and the panel's visibility unchanged.
     */
    public void rebuildList() 
    {
        // Rebuild only for state ordinals 0 and 36-39
        switch (((RoomStageAdapter) screen).screen.game.state.ordinal()) 
        {
            case 0:
            case 36:
            case 37:
            case 38:
            case 39:
                break;
            default:
                return;
        }

        // Both are emptied before refilling, so repeated calls do not duplicate cards; setWidget
        // below attaches the table to the pane again.
        if (listScroll != null) {
            listScroll.clearChildren();
            listTable.clearChildren();
        }

        // The count comes from game.sellList.requests, but each card reads
        // getMainState().requests, so the latter must hold at least as many entries.
        for (int i = 0; i < ((RoomStageAdapter) screen).screen.game.sellList.requests.size(); i++) {
            final int cIndex = i;
            FriendCard friendCard = new FriendCard(((RoomStageAdapter) screen).getMainState().requests.get(cIndex), screen);
            // The listener only runs ClickListener's default handling.
            friendCard.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                }
            });
            listTable.add(friendCard);
            listTable.row();
        }


        // Puts the table at the pane's origin, with the cards packed from the top-left.
        listTable.setPosition(0, 0);
        listTable.align(Align.topLeft);
        listScroll.setWidget(listTable);
        ((RoomStageAdapter) screen).removeFromStage();

        setVisible(true);
    }
}
