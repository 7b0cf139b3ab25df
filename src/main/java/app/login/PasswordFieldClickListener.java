package app.login;

import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

public class PasswordFieldClickListener extends f.c.a.w.a.k.e_2 {
    public final LoginScreen screen;

    public PasswordFieldClickListener(LoginScreen sc) {
        screen = sc;
    }

    @Override
    public void clicked(f.c.a.w.a.f_2 event, float x, float y) {
        super.clicked(event, x, y);

        //clear data
        screen.passwordField.setMessageText("");
        screen.screenManager.onAddKeyBoard();
        screen.screenManager.onSetTextField(screen.passwordField, true, "Mật khẩu");
        screen.screenManager.onShow(
                "Done",
                false,
                screen.loginGroup,
                screen.boardGroup,
                true,
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        screen.stage.X(null);
                    }
                },
                screen.loginFields
        );
    }
}
