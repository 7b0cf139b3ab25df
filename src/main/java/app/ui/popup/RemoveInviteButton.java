/*
 * Refuses one friend request from the mailbox. It sends the notice id with a false flag, removes
 * the request's row from the list table, hides the action panel and drops the notice from the main
 * state's friendRequests.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.game.table.SendData;
import app.model.FriendRequestNotice;
import app.ui.listener.RoomStageAdapter;

public class RemoveInviteButton extends SButton {
    /**
     * The row removed from panel.listTable on click. It must be a direct child of that table for
     * the removal to take effect.
     */
    public final FriendRow itemRow;
    public final MailboxPanel panel;
    public final FriendRequestNotice invite;

    public RemoveInviteButton(MailboxPanel panel, TextureRegion buttonTexture, final FriendRequestNotice invite, FriendRow itemRow) {
        super(buttonTexture);
        this.panel = panel;
        this.invite = invite;
        this.itemRow = itemRow;
    }

    @Override
    public void precessClicked() {
        SendData.sendIntAndFlag(invite.id, false);
        panel.listTable.removeActor(itemRow);
        panel.actionPanel.setVisible(false);
        ((RoomStageAdapter) panel.mainScreen).getMainState().friendRequests.remove(invite);
    }

}
