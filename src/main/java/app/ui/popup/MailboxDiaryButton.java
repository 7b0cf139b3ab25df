/*
 * A button drawn from a single image that, when clicked, switches its MailboxPanel to the diary
 * entries and then hides the panel's detail view.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

public class MailboxDiaryButton extends SButton {
    public final MailboxPanel panel;

    public MailboxDiaryButton(MailboxPanel panel, TextureRegion image) {
        super(image);
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        this.panel.showDiaryEntries();
        this.panel.detailPanel.setVisible(false);
    }
}
