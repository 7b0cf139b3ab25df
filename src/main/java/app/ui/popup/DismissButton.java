/*
 * A button tied to one friend-request notice. A click sends the notice id through
 * SendData.sendIntUpdate and then hides the dismiss panel inside the camera's invite panel.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.game.table.SendData;
import app.model.FriendRequestNotice;
import app.ui.listener.RoomStageAdapter;

public class DismissButton extends SButton {
    public final MailboxPanel panel;
    public final FriendRequestNotice invite;

    public DismissButton(MailboxPanel panel, TextureRegion buttonTexture, final FriendRequestNotice invite) {
        super(buttonTexture);
        this.panel = panel;
        this.invite = invite;
    }

    @Override
    public void precessClicked() {
        SendData.sendIntUpdate(invite.id);
        ((RoomStageAdapter)panel.mainScreen).getCamera().invitePanel.dismissPanel.setVisible(false);
    }

}
