/*
 * Guest login: a click marks the game busy, sets the shared LoginScreen to state 5 and sends an
 * empty username and password to the launcher with mode 5. It then logs the state and blanks the
 * stored credentials.
 */
package app.login;

import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import java.io.PrintStream;

public class GuestLoginButton extends SButton {
    public final LoginScreen screen;

    public GuestLoginButton(LoginScreen sc,
                            TextureRegion normalBg) {
        super(normalBg);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        screen.game.isProcessing = true;

        //send data
        screen.screenState = 5;
        screen.initialized = true;
        AndroidLauncher androidLauncher = (AndroidLauncher) screen.game.game;
        androidLauncher.onLogin(
                "",
                "", 5);
        // The logged value is the 5 just assigned to screenState.
        PrintStream out = System.out;
        LayoutHelper.printBuilderWithInt(
                LayoutHelper.newBuilder("LoginScreen.precessClicked"), screen.screenState, out);

        //update local data
        screen.game.boxPanel.setUsername("");
        // Both stored fields are blanked, so credentials kept from an earlier account login are
        // replaced by empty strings.
        screen.game.boxPanel.setPassword("");
    }
}
