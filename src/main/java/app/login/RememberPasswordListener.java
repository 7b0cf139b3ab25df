package app.login;

import app.login.prefs.LoginPrefs;

public class RememberPasswordListener extends f.c.a.w.a.k.e_2 {
    public final LoginScreen screen;

    public RememberPasswordListener(LoginScreen sc) {
        screen = sc;
    }

    @Override
    public void clicked(f.c.a.w.a.f_2 event, float x, float y) {
        super.clicked(event, x, y);

        /* save password check box click */
        LoginPrefs loginPrefs;
        boolean savePassword;
        if (screen.rememberCheckBox.isChecked()) {
            loginPrefs = screen.mainGame.boxPanel;
            savePassword = true;
        } else {
            loginPrefs = screen.mainGame.boxPanel;
            savePassword = false;
        }
        f.c.a.p.a.r preferences = (f.c.a.p.a.r) loginPrefs.preferences;
        preferences.a();
        preferences.b.putBoolean("savepas", savePassword);
        ((f.c.a.p.a.r) loginPrefs.preferences).b();
    }
}
