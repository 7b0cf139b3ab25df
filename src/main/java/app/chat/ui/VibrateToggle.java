/*
 * Slide switch that records the vibration setting: each change copies the switch state into
 * MainGame.vibrationEnabled and writes it as a boolean to the preferences held by the box panel.
 * The flush right after putBoolean persists the value. The casts require a RoomStageAdapter game
 * and an AndroidPreferences store.
 */
package app.chat.ui;

import app.farm.MainGame;
import app.login.prefs.LoginPrefs;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.tormevel.gamenongtrai.utils.ui.SlideButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VibrateToggle extends SlideButton {

    public final SettingsPanel panel;

    public VibrateToggle(SettingsPanel panel, TextureRegion onFrontImage, TextureRegion offFrontImage, TextureRegion onBackImage, TextureRegion offBackImage) {
        super(onFrontImage, offFrontImage, onBackImage, offBackImage);
        this.panel = panel;
    }

    @Override
    public void precessChanged() {
        MainGame.vibrationEnabled = panel.vibrateToggle.isOn();
        // stores the setting under the "rung" key of the saved preferences
        LoginPrefs loginPrefs = ((RoomStageAdapter)panel.game).screen.services.boxPanel;
        ((AndroidPreferences) loginPrefs.prefs).putBoolean("rung", MainGame.vibrationEnabled);
        ((AndroidPreferences) loginPrefs.prefs).flush();
    }

   
}
