/*
 * Opens the shared on-screen keyboard for the password field when that field is clicked, and drops
 * stage keyboard focus when the keyboard is dismissed.
 */
package app.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

public class PasswordFieldClickListener extends ClickListener {
    public final LoginScreen screen;

    public PasswordFieldClickListener(LoginScreen sc) {
        screen = sc;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        //clear data
        screen.passwordField.setMessageText("");
        // onAddKeyBoard runs before the field is bound and the keyboard shown, the same order the
        // username listener uses.
        screen.keyboard.onAddKeyBoard();
        screen.keyboard.onSetTextField(screen.passwordField, true, "Mật khẩu");
        screen.keyboard.onShow(
                "Done",
                false,
                screen.loginGroup,
                screen.boardGroup,
                true,
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        // Releasing focus stops the stage from routing key input to the password
                        // field after the keyboard closes.
                        screen.stage.setKeyboardFocus(null);
                    }
                },
                screen.loginFields
        );
    }
}
