/*
 * A connection-failure dialog whose responses all rebuild the game UI through initUi. Cancel and
 * background tap hide the dialog first; yes does not.
 */
package app.ui.quest;

import com.tormevel.gamenongtrai.utils.ui.Dialog;

import app.farm.MainGame;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;

public class ConnectFailRetryDialog extends Dialog {
    public MainGame game;

    public ConnectFailRetryDialog(MainGame game) {
        super(
                LocalizedStrings.getInstance().strings.get("TEXT_CONNECT_FAIL"),
                UiSkin.getInstance().khuyenDam26AltStyle,
                DialogType.ONE
        );
        this.game = game;
    }

    @Override
    public void onCancel() {
        // hide runs before initUi, so the dialog starts closing before the UI is rebuilt.
        this.hide();
        this.game.initUi();
    }

    @Override
    public void onTouchBg() {
        this.hide();
        this.game.initUi();
    }

    @Override
    public void onYes() {
        this.game.initUi();
    }

    @Override
    public void onHideDone() {
        // nothing
    }
}
