/*
 * Accepts a pending friend request when clicked. It sends the request's id with a true flag, then
 * the byte code 2, and logs the id. It then removes this request's row from the mailbox list,
 * hides the panel's action area and drops the notice from the main state's itemCards.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.game.table.SendData;
import app.model.FriendRequestNotice;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;

import java.io.PrintStream;

public class AcceptInviteButton extends SButton {
    public final MailboxPanel owner;
    public final FriendRequestNotice friend;
    public final FriendRow row;

    public AcceptInviteButton(MailboxPanel panel, TextureRegion textureRegion, FriendRequestNotice friend, FriendRow row) {
        super(textureRegion);
        this.owner = panel;
        this.friend = friend;
        this.row = row;
    }

    @Override
    public void precessClicked() {
        SendData.sendIntAndFlag(this.friend.id, true);
        SendData.sendByteCode((byte) 2);
        PrintStream printStream = System.out;
        printStream.println(LayoutHelper.newBuilder("da nhan loi moi ket ban tu ID : ").append(this.friend.id).toString());
        // The removals use the row, panel and notice captured at construction, so each button must
        // be built with the row that shows its own notice.
        this.owner.listTable.removeActor(this.row);
        this.owner.actionPanel.setVisible(false);
        ((RoomStageAdapter) this.owner.mainScreen).getMainState().itemCards.remove(this.friend);
    }
}
