package app.login;

import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

public class DeviceLoginButton extends SButton {
    public final LoginScreen screen;

    public DeviceLoginButton(LoginScreen sc,
                             f.c.a.r.r.r normalBg) {
        super(normalBg);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        screen.screenState = 1;
        screen.initialized = false;
        AndroidLauncher androidLauncher = (AndroidLauncher) screen.mainGame.game;
        androidLauncher.loginWithFacebook();
    }
}
