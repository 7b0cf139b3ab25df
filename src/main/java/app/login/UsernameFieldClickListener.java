/*
 * Opens the shared on-screen keyboard for the username field on click, labelled with a username
 * prompt and a "Next" action.
 */
package app.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

public class UsernameFieldClickListener extends ClickListener {
    public final LoginScreen screen;

    public UsernameFieldClickListener(LoginScreen sc) {
        screen = sc;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        //clear text
        screen.usernameField.setMessageText("");
        // Blanking the message text drops the placeholder before the keyboard starts editing the
        // field.
        screen.keyboard.onAddKeyBoard();
        screen.keyboard.onSetTextField(screen.usernameField, true, "Tên đăng nhập");
        screen.keyboard.onShow(
                "Next",
                false,
                screen.loginGroup,
                screen.boardGroup,
                true,
                new ChildScrListener() {
                    // The dismiss callback is empty, so unlike the password listener, stage
                    // keyboard focus is kept when the keyboard closes.
                    @Override
                    public void onChildScrDismiss() {

                    }
                },
                screen.loginFields
        );
    }
}
