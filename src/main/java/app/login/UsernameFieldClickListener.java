package app.login;

import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;

public class UsernameFieldClickListener extends f.c.a.w.a.k.e_2 {
    public final LoginScreen screen;

    public UsernameFieldClickListener(LoginScreen sc) {
        screen = sc;
    }

    @Override
    public void clicked(f.c.a.w.a.f_2 event, float x, float y) {
        super.clicked(event, x, y);

        //clear text
        screen.usernameField.setMessageText("");
        screen.screenManager.onAddKeyBoard();
        screen.screenManager.onSetTextField(screen.usernameField, true, "Tên đăng nhập");
        screen.screenManager.onShow(
                "Next",
                false,
                screen.loginGroup,
                screen.boardGroup,
                true,
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                },
                screen.loginFields
        );
    }
}
