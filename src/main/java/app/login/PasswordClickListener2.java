/*
 * Click handler that gets the register form's password field ready for typing. It clears the
 * field's message text, binds the field to the custom keyboard with a label, and shows the
 * keyboard over the register and board groups with the register field list and a dismiss callback
 * that does nothing.
 */
package app.login;

import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PasswordClickListener2 extends ClickListener {

    public final LoginScreen loginScreen;

    public PasswordClickListener2(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    /** Runs the click action without a touch event (LandSelectScreen's pending HUD hint). */
    public void activate() {
        // Passes a null event and zero coordinates, so clicked and its super call must not read
        // them.
        clicked(null, 0, 0);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        loginScreen.passwordFieldForRegister.setMessageText("");
        loginScreen.keyboard.onAddKeyBoard();
        loginScreen.keyboard.onSetTextField(loginScreen.passwordFieldForRegister, true, "M\u1eadt kh\u1ea9u");
        loginScreen.keyboard.onShow("Next", true, loginScreen.registerGroup, loginScreen.boardGroup, true, new ChildScrListener() {

            @Override
            public void onChildScrDismiss() {
            }
        }, loginScreen.registerFields);
    }
}
