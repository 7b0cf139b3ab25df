/*
 * Switches a MailboxPanel to its message tab. It shows messages, disables this tab's button and
 * enables the diary one, hides the detail panel and refreshes the message icon.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.MyButton2;

/**
 * Nút chuyển sang tab tin nhắn.
 */
public class PanelSwitchButton extends MyButton2 {
    public final MailboxPanel panel;

    public PanelSwitchButton(MailboxPanel mailboxPanel, TextureRegion upDrawable) {
        super(upDrawable);
        this.panel = mailboxPanel;
    }

    @Override
    public void precessClicked() {
        panel.showMessages();
        panel.messageTabButton.setDisabled(true);
        panel.diaryTabButton.setDisabled(false);
        panel.detailPanel.setVisible(false);
        panel.updateMessageIcon(panel.messageIcon);
        // The diary icon is refreshed only once diary data has been requested, as tracked by
        // extraIconsShown.
        if (panel.extraIconsShown) {
            panel.updateDiaryIcon(panel.diaryIcon);
        }
    }
}
