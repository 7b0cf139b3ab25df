/*
 * Copies the login screen's username and password fields into the game's box panel. When the typed
 * username differs from the stored one, the Android launcher sends its FCM token first.
 */
package app.ui.listener;

import com.tormevel.gamenongtrai2020.AndroidLauncher;
import app.login.LoginScreen;

public class SettingsSaver {
    public LoginScreen screen;

    public void saveSettings() {
        // Nếu đổi username
        if (!screen.game.boxPanel.getUsername().equals(screen.usernameField.getText())) {
            AndroidLauncher launcher = (AndroidLauncher) screen.game.game;
            launcher.sendFcmToken();
        }
        // The comparison above must run before this call; afterwards the stored and typed names
        // are equal.
        screen.game.boxPanel.setUsername(screen.usernameField.getText());
        screen.game.boxPanel.setPassword(screen.passwordField.getText());
    }

    public SettingsSaver(LoginScreen s) {
        this.screen = s;
    }

}
