/*
 * Account login: a click validates the username and password fields of the shared LoginScreen,
 * then either shows a retry dialog or sends the credentials to the Android launcher. On success it
 * sets state 3, marks the game busy and passes the field text to onLogin. It then logs the state,
 * copies the credentials into boxPanel and blanks the sell list names, returning before the dialog
 * step.
 */
package app.login;

import app.ui.layout.LayoutHelper;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import java.io.PrintStream;

public class LoginButton extends SButton {
    public final LoginScreen screen;

    public LoginButton(LoginScreen sc,
                       TextureRegion normalBg) {
        super(normalBg);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        String msg = "";
        String title = "";

        // Both fields must be non-empty; otherwise the missing-input message is shown.
        if (screen.usernameField.getText().length() > 0 && screen.passwordField.getText().length() > 0) {
            // Names shorter than 5 characters are rejected: 'abcd' fails, 'abcde' passes.
            if (screen.usernameField.getText().length() < 5) {
                msg = "Tên đăng nhập phải lớn hơn 5 ký tự";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else {
                //start loading
                screen.game.isProcessing = true;

                //send data
                screen.screenState = 3;
                screen.initialized = true;
                AndroidLauncher androidLauncher = (AndroidLauncher) screen.game.game;
                // screenState is passed as the login mode, which on this path is always 3.
                androidLauncher.onLogin(
                        screen.usernameField.getText(),
                        screen.passwordField.getText(), screen.screenState);

                PrintStream out = System.out;
                LayoutHelper.printBuilderWithInt(
                        LayoutHelper.newBuilder("LoginScreen.precessClicked"), screen.screenState, out);

                //update local data
                screen.game.boxPanel.setUsername(screen.usernameField.getText());
                screen.game.boxPanel.setPassword(screen.passwordField.getText());
                screen.game.sellList.playerName = "";
                screen.game.sellList.userName = screen.game.sellList.playerName;
                // Returning skips showConfirm, so the dialog is reached only with msg and title
                // set by a failed check.
                return;
            }
        } else {
            msg = " Bạn chưa nhập tên đăng nhập hoặc mật khẩu";
            title = LocalizedStrings.getInstance().strings.get("RETRY");
        }

        //show confirm
        screen.game.showConfirm(msg, title);
    }
}
