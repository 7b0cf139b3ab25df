/*
 * A connection-failure dialog with one button. Every way out clears the game's sellList, calls
 * connectToServer and switches the screen manager to the Login state.
 */
package app.ui.quest;

import com.tormevel.gamenongtrai.utils.ui.Dialog;

import app.farm.MainGame;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.login.ScreenManager;

public class ConnectFailDialog extends Dialog {
    public MainGame game;

    /**
     * The message comes from the TEXT_CONNECT_FAIL localized string.
     */
    public ConnectFailDialog(final MainGame game) {
        super(
                LocalizedStrings.getInstance().strings.get("TEXT_CONNECT_FAIL"),
                UiSkin.getInstance().khuyenDam26AltStyle,
                DialogType.ONE);
        this.game = game;
    }

    @Override
    public void onTouchBg() {
        this.hide();
        // sellList.clear() runs before connectToServer, and the switch to Login comes last.
        this.game.sellList.clear();
        this.game.controller.connectToServer();
        this.game.screenManager.setState(ScreenManager.ScreenState.Login);
    }

    @Override
    public void onYes() {
        // Unlike onTouchBg, this path does not call hide itself.
        this.game.sellList.clear();
        this.game.controller.connectToServer();
        this.game.screenManager.setState(ScreenManager.ScreenState.Login);
    }

    @Override
    public void onCancel() {
        // Cancel takes the background-tap path, so it hides the dialog before reconnecting.
        this.onTouchBg();
    }

    @Override
    public void onHideDone() {
        // nothing
    }
}
