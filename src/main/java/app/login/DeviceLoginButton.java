/*
 * Button for the launcher-driven external login: a click sets the shared LoginScreen to state 1
 * and calls the AndroidLauncher's external login method.
 */
package app.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

public class DeviceLoginButton extends SButton {
    public final LoginScreen screen;

    public DeviceLoginButton(LoginScreen sc,
                             TextureRegion normalBg) {
        super(normalBg);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        // Unlike the guest and account login paths, initialized is cleared here rather than set to
        // true.
        screen.screenState = 1;
        screen.initialized = false;
        AndroidLauncher androidLauncher = (AndroidLauncher) screen.game.game;
        androidLauncher.loginWithFacebook();
    }
}
