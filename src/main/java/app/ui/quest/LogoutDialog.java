/*
 * A logout dialog that defers its work: yes only raises a flag, and the reconnect happens once the
 * hide completes.
 */
package app.ui.quest;

import com.tormevel.gamenongtrai.utils.ui.Dialog;

import app.farm.MainGame;
import app.resources.UiSkin;

public class LogoutDialog extends Dialog {
    public MainGame game;
    /**
     * Set by onYes and cleared in onHideDone.
     */
    public boolean pendingLogout = false;

    public LogoutDialog(final MainGame game) {
        super(UiSkin.getInstance().khuyenDam26AltStyle, DialogType.ONE);
        this.game = game;
    }

    @Override
    public void onTouchBg() {

    }

    @Override
    public void onYes() {
        this.pendingLogout = true;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onHideDone() {
        if (this.pendingLogout) {
            // connected is set to true before connectToServer runs. The flag is reset afterwards
            // so that a later hide without a yes press does not reconnect again.
            this.game.controller.connected = true;
            this.game.controller.connectToServer();
            this.pendingLogout = false;
        }
    }
}
