package app.login;

import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;
import f.c.a.w.a.InputEvent;
import f.c.a.w.a.k.ClickListener;

/**
 * Clears the register password field's message text, then gives the field, registerGroup and
 * registerFields to gameContext's keyboard; dismissing it does nothing.
 */
public class PasswordClickListener2 extends ClickListener {

    public final LoginScreen loginScreen;

    public PasswordClickListener2(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        loginScreen.registerPasswordField.setMessageText("");
        loginScreen.gameContext.onAddKeyBoard();
        loginScreen.gameContext.onSetTextField(loginScreen.registerPasswordField, true, "M\u1eadt kh\u1ea9u");
        loginScreen.gameContext.onShow("Next", true, loginScreen.registerGroup, loginScreen.boardGroup, true, new ChildScrListener() {

            @Override
            public void onChildScrDismiss() {
            }
        }, loginScreen.registerFields);
    }
}
