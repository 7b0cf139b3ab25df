package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The back button of a diary entry's detail view in MailboxPanel: MailboxDiaryButton under the
 * name MailboxPanel.showBody uses. A click lists the diary entries again and hides the detail
 * view.
 */
public class ConfirmButton extends MailboxDiaryButton {

    public ConfirmButton(MailboxPanel panel, TextureRegion image) {
        super(panel, image);
    }
}
