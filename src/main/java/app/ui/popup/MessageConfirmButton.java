package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The back button of a message's detail view in MailboxPanel: MailboxMessagesButton under the
 * name MailboxPanel.showFullMessage uses. A click lists the messages again and hides the detail
 * view.
 */
public class MessageConfirmButton extends MailboxMessagesButton {

    public MessageConfirmButton(MailboxPanel panel, TextureRegion image) {
        super(panel, image);
    }
}
