/*
 * A modal room picker with a 40%-alpha dimmer over the whole 960x540 area that swallows clicks, a
 * panel image, a localized title, a close button and a vertically scrolling table. roomTable,
 * anchored top-left, is the container for RoomItem rows. Clicking a row's join button hides the
 * dialog and sends a packet with command -6 and that row's room id. Closing or joining both go
 * through hide(), which hides the dialog and removes the overlay.
 */
package app.ui.room;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import java.io.IOException;

import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.farm.hud.GameAction;

public class RoomSelectDialog extends BasePanel {
    public Image dimmer;
    public Label titleLabel;
    public Image panel;
    public SButton closeButton;

    public Table roomTable;
    public ScrollPane scrollPane;

    /**
     * One room row, sized to its join button. The labels are click-through, so a tap anywhere on
     * the row reaches the button.
     */
    public class RoomItem extends com.badlogic.gdx.scenes.scene2d.Group {
        public Label nameLabel;
        public Label countLabel;
        public SButton joinButton;

        public RoomItem(final String name, int count, int maxcount, final int roomId) {
            super();
            Touchable disabled = Touchable.disabled;
            joinButton = new SButton(GameAssets.getInstance().potInfoPanelLarge) {
                @Override
                public void precessClicked() {
                    RoomSelectDialog.this.hide();

                    // The command byte is -6, followed by the room id as a 4-byte int. The dialog
                    // is already hidden when the packet is sent.
                    Packet packet = new Packet((byte) -6);
                    try {
                        packet.dataOut.writeInt(roomId);
                    } catch (IOException e) {
                        // A write failure is only printed, and sendPacket still runs afterwards.
                        e.printStackTrace();
                    }
                    NetworkClient.getInstance().sendPacket(packet);
                }
            };
            this.setSize(joinButton.getWidth(), joinButton.getHeight());

            // Shows occupancy, for example count 3 and maxcount 8 give "3/8", drawn 16 units above
            // the row's bottom edge.
            countLabel = new Label(count + "/" + maxcount, UiSkin.getInstance().tahoma18Style);
            nameLabel = new Label(name, UiSkin.getInstance().khuyen28Style);
            nameLabel.setWidth(joinButton.getWidth());
            countLabel.setWidth(joinButton.getWidth());
            nameLabel.setAlignment(Align.center);
            countLabel.setAlignment(Align.center);
            // Centres the name vertically; for a 100-high button and a 30-high label, y = 50 - 15
            // = 35.
            nameLabel.setY(joinButton.getHeight() / 2f - nameLabel.getHeight() / 2f);
            countLabel.setY(16f);
            nameLabel.setTouchable(disabled);
            countLabel.setTouchable(disabled);

            this.addActor(joinButton);
            this.addActor(nameLabel);
            this.addActor(countLabel);
        }


    }

    /**
     * Sends nothing; it only hides the dialog and removes the overlay, for both the close button
     * and a join.
     */
    public void hide() {
        this.setVisible(false);
        ((RoomStageAdapter) game).removeOverlay();
    }

    public RoomSelectDialog(GameAction game) {
        super(game);
        this.setSize(960, 540);
        dimmer = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's tint and sets only alpha, to 0.4.
        dimmer.setColor(dimmer.getColor().r, dimmer.getColor().g, dimmer.getColor().b, 0.4f);
        dimmer.setSize(960, 540);
        // Swallows clicks so they do not reach what lies behind the dialog
        dimmer.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });

        titleLabel = new Label((String) LocalizedStrings.getInstance().strings.get("TEXT_SELECT_ROOM"), UiSkin.getInstance().khuyen30Style);
        titleLabel.setWidth(960);
        titleLabel.setAlignment(Align.center);
        titleLabel.setTouchable(Touchable.disabled);

        panel = new Image(GameAssets.getInstance().messageBg);

        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                RoomSelectDialog.this.hide();
            }
        };

        roomTable = new Table();
        scrollPane = new ScrollPane(roomTable);
        // Rows scroll vertically only; horizontal scrolling is turned off.
        scrollPane.setScrollingDisabled(true, false);

        // Order matters here: the pane is sized from the panel first, and then the panel is
        // placed. The close button and title read the panel's right and top edges only after that
        // placement, so moving these calls changes where they land.
        LayoutHelper.setPaneSizeFromImage(panel, 150, scrollPane, panel.getWidth() - 260f);
        float r = LayoutHelper.computeOffsetRatio(panel, 2f, 480f);
        LayoutHelper.positionAboveImage(panel, 2f, 270f, panel, r);
        r = LayoutHelper.computeButtonOffset(closeButton, panel.getX(Align.right), 45f);
        LayoutHelper.positionButtonBelow(closeButton, panel.getY(Align.top), 30f, closeButton, r);
        r = 0f;
        LayoutHelper.positionLabelBelow(titleLabel, panel.getY(Align.top), 25f, titleLabel, r);


        // A fixed position that does not follow the panel's computed position.
        scrollPane.setPosition(195, 90);
        roomTable.top().left();

        // The dimmer is added first, so it sits under everything and only takes clicks that no
        // later actor takes.
        this.addActor(dimmer);
        this.addActor(panel);
        this.addActor(titleLabel);
        this.addActor(closeButton);
        this.addActor(scrollPane);
    }
}
