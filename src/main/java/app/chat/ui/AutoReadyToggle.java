package app.chat.ui;

import app.farm.MainGame;
import com.tormevel.gamenongtrai.utils.ui.SlideButton;
import f.c.a.r.r.r;

/**
 * Labelled for auto-ready, but it drives MainGame.debugMode.
 */
public class AutoReadyToggle extends SlideButton {

    public final SettingsPanel panel;
    
    public AutoReadyToggle(SettingsPanel panel, r onFrontImage, r offFrontImage, r onBackImage, r offBackImage) {
        super(onFrontImage, offFrontImage, onBackImage, offBackImage);
        this.panel = panel;
    }

    @Override
    public void precessChanged() {
        // Held in memory only and not saved here.
        MainGame.debugMode = panel.autoReadyToggle.isOn();
    }

    
}
