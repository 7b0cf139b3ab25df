package app.login;

import com.tormevel.gamenongtrai.utils.ui.SButton;

public class ShowLoginButton extends SButton {
    public final LoginScreen screen;

    public ShowLoginButton(LoginScreen sc,
                           f.c.a.r.r.r normalBg) {
        super(normalBg);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        screen.setRegisterMode(false);
    }
}
