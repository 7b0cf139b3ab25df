/*
 * Switches a MailboxPanel to its diary tab. It uses the panel's extraIconsShown flag, which the
 * message tab button also reads, to tell a first visit from later ones.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.MyButton2;

import app.network.NetworkClient;
import app.network.Packet;

/**
 * Nút chuyển sang tab nhật ký; lần đầu thì yêu cầu dữ liệu từ máy chủ.
 */
public class PanelToggleButton extends MyButton2 {
    public final MailboxPanel panel;

    public PanelToggleButton(MailboxPanel panel1, TextureRegion upDrawable) {
        super(upDrawable);
        this.panel = panel1;
    }

    @Override
    public void precessClicked() {
        // The first click only sends a request with no payload and sets the flag, without calling
        // showDiaryEntries. Later clicks show the entries and refresh both icons.
        if (!panel.extraIconsShown) {
            Packet pkt = new Packet((byte) 78);
            NetworkClient.getInstance().sendPacket(pkt);
            panel.extraIconsShown = true;
        } else {
            panel.showDiaryEntries();
            panel.updateMessageIcon(panel.messageIcon);
            panel.updateDiaryIcon(panel.diaryIcon);
        }
        panel.messageTabButton.setDisabled(false);
        panel.diaryTabButton.setDisabled(true);
        panel.detailPanel.setVisible(false);
    }
}
