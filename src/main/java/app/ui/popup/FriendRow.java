/*
 * Builds one fixed-layout row for a mailbox-style list from one of three models: a diary entry, a
 * friend request record or a friend request notice. The first two share a layout of frame, read or
 * unread letter icon, shortened title and delete button. That button's click sends the record id
 * to the server, detaches the row and drops the record from a main state list. The notice form
 * only shows an icon and a yellow sentence, and it has no delete button.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.model.DiaryEntry;
import app.model.FriendRequestInfo;
import app.model.FriendRequestNotice;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import com.badlogic.gdx.scenes.scene2d.Group;
import app.ui.layout.LayoutHelper;

import java.io.IOException;

/**
 * Dòng hiển thị một mục nhật ký, một lời mời kết bạn đã gửi hoặc một thông báo lời mời kết bạn.
 */
public class FriendRow extends Group {
    /**
     * Each constructor sets only some of these fields. With the notice constructor, offlineIcon,
     * onlineIcon and removeButton stay null, and the other two constructors leave requestIcon
     * null.
     */
    public Image frameImage, offlineIcon, onlineIcon, requestIcon;
    public Label nameLabel;
    public SButton removeButton;

    public FriendRow(DiaryEntry diaryEntry, GameAction context, int entryIndex) {
        // Titles over 42 characters are passed to appendSubstring with the range 0 to 39 and an
        // ellipsis suffix, while a title of exactly 42 characters is kept whole.
        String displayName = diaryEntry.title.length() > 42
                ? LayoutHelper.appendSubstring(diaryEntry.title, 0, 39, new StringBuilder(), "...")
                : diaryEntry.title;

        frameImage = new Image(GameAssets.getInstance().messageLabel);
        offlineIcon = new Image(GameAssets.getInstance().letterCloseButton);
        offlineIcon.setPosition(frameImage.getX() + 15, frameImage.getY() + 7);
        onlineIcon = new Image(GameAssets.getInstance().letterOpenButton);
        // Both letter icons sit on the same spot and get opposite visibility from the read flag,
        // so one shows at a time.
        onlineIcon.setPosition(offlineIcon.getX(), offlineIcon.getY());
        offlineIcon.setVisible(!diaryEntry.read);
        onlineIcon.setVisible(diaryEntry.read);

        nameLabel = new Label(displayName, UiSkin.getInstance().labelStyle);
        nameLabel.setPosition(offlineIcon.getX() + offlineIcon.getWidth() + 30, offlineIcon.getY() + 5);

        // The click sends the entry id and removes this row from its parent group. It then removes
        // the entry from the main state's diary list unless entryIndex is -1, in which case that
        // list is left as is.
        removeButton = new SButton(GameAssets.getInstance().deleteButton) {
            @Override
            public void precessClicked() {
                Packet pkt = new Packet((byte) 69);
                try {
                    pkt.dataOut.writeInt(diaryEntry.id);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                NetworkClient.getInstance().sendPacket(pkt);
                FriendRow.this.remove();
                if (entryIndex != -1) {
                    ((RoomStageAdapter) context).getMainState().diaryEntries.remove(diaryEntry);
                }
            }
        };
        // The button's x is worked out from the frame's right edge with a margin of 10, and it
        // shares the label's y.
        removeButton.setPosition(LayoutHelper.computeButtonOffset(removeButton, frameImage.getX() + frameImage.getWidth(), 10), nameLabel.getY());

        addActor(frameImage);
        addActor(offlineIcon);
        addActor(onlineIcon);
        addActor(nameLabel);
        addActor(removeButton);
        // The extra 10 in height leaves a gap between stacked rows.
        setSize(frameImage.getWidth(), frameImage.getHeight() + 10);
    }

    /**
     * Unlike the diary form, deleting always removes the request from the main state's
     * friendRequests list and uses its own packet command. The context must be a RoomStageAdapter,
     * or the cast in the click throws.
     */
    public FriendRow(FriendRequestInfo request, GameAction context) {
        String displayName = request.title.length() > 42
                ? LayoutHelper.appendSubstring(request.title, 0, 39, new StringBuilder(), "...")
                : request.title;

        frameImage = new Image(GameAssets.getInstance().messageLabel);
        offlineIcon = new Image(GameAssets.getInstance().letterCloseButton);
        offlineIcon.setPosition(frameImage.getX() + 15, frameImage.getY() + 7);
        onlineIcon = new Image(GameAssets.getInstance().letterOpenButton);
        onlineIcon.setPosition(offlineIcon.getX(), offlineIcon.getY());
        offlineIcon.setVisible(!request.read);
        onlineIcon.setVisible(request.read);

        nameLabel = new Label(displayName, UiSkin.getInstance().labelStyle);
        nameLabel.setPosition(offlineIcon.getX() + offlineIcon.getWidth() + 30, offlineIcon.getY() + 5);

        removeButton = new SButton(GameAssets.getInstance().deleteButton) {
            @Override
            public void precessClicked() {
                Packet pkt = new Packet((byte) 83);
                try {
                    pkt.dataOut.writeInt(request.id);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                NetworkClient.getInstance().sendPacket(pkt);
                FriendRow.this.remove();
                ((RoomStageAdapter) context).getMainState().friendRequests.remove(request);
            }
        };
        removeButton.setPosition(LayoutHelper.computeButtonOffset(removeButton, frameImage.getX() + frameImage.getWidth(), 10), nameLabel.getY());

        addActor(frameImage);
        addActor(offlineIcon);
        addActor(onlineIcon);
        addActor(nameLabel);
        addActor(removeButton);
        setSize(frameImage.getWidth(), frameImage.getHeight() + 10);
    }

    /**
     * The label joins the sender's name with a fixed sentence, and positionLabelAtY places it to
     * the right of the 60 by 50 icon.
     */
    public FriendRow(FriendRequestNotice notice, GameAction context) {
        frameImage = new Image(GameAssets.getInstance().messageLabel);
        requestIcon = new Image(GameAssets.getInstance().inviteFriendAltButton);
        requestIcon.setSize(60, 50);
        requestIcon.setPosition(frameImage.getX() + 15, frameImage.getY() + 2);

        nameLabel = new Label(LayoutHelper.appendTwo(new StringBuilder(), notice.name, " đã gửi yêu cầu kết bạn"), UiSkin.getInstance().labelStyle);
        nameLabel.setColor(Color.YELLOW);
        LayoutHelper.positionLabelAtY(requestIcon, 5, nameLabel, requestIcon.getX() + requestIcon.getWidth());

        addActor(frameImage);
        addActor(requestIcon);
        addActor(nameLabel);
        setSize(frameImage.getWidth(), frameImage.getHeight() + 10);
    }
}
