/*
 * On a click, clears the hint text of the register form's repeat-password field, attaches the
 * screen's keyboard and binds it to that field. It then shows the keyboard with a Done key over
 * the register and board groups; the dismiss callback does nothing.
 */
package app.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

public class PasswordClickListener extends ClickListener {
    public final LoginScreen screen;
    public PasswordClickListener(LoginScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.rePasswordFieldForRegister.setMessageText("");
        screen.keyboard.onAddKeyBoard();

        screen.keyboard.onSetTextField(screen.rePasswordFieldForRegister, true, "Mật khẩu");

        screen.keyboard.onShow("Done",true, screen.registerGroup, screen.boardGroup, true, new ChildScrListener(){
            @Override
            public void onChildScrDismiss() {
            }
        }, screen.registerFields);
    }
}
