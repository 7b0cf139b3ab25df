/*
 * Persists the remember-password checkbox: each click writes its checked state under the key
 * "savepas" in boxPanel's preferences and flushes so the value is written at once.
 */
package app.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import app.login.prefs.LoginPrefs;

public class RememberPasswordListener extends ClickListener {
    public final LoginScreen screen;

    public RememberPasswordListener(LoginScreen sc) {
        screen = sc;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        /* save password check box click */
        LoginPrefs loginPrefs;
        boolean savePassword;
        // Both branches pick the same boxPanel; only the boolean differs, so savePassword equals
        // the checkbox state.
        if (screen.rememberPasswordCheckbox.isChecked()) {
            loginPrefs = screen.game.boxPanel;
            savePassword = true;
        } else {
            loginPrefs = screen.game.boxPanel;
            savePassword = false;
        }
        ((AndroidPreferences) loginPrefs.prefs).putBoolean("savepas", savePassword);
        ((AndroidPreferences) loginPrefs.prefs).flush();
    }
}
