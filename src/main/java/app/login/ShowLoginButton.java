/*
 * Switches the shared LoginScreen back to login mode by calling setRegisterMode(false) on click;
 * ShowRegisterButton does the reverse.
 */
package app.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

public class ShowLoginButton extends SButton {
    public final LoginScreen screen;

    public ShowLoginButton(LoginScreen sc,
                           TextureRegion normalBg) {
        super(normalBg);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        screen.setRegisterMode(false);
    }
}
