/*
 * Slide switch of a SettingsPanel; each change stores the switch state in MainGame.musicEnabled
 * and passes the same value to setSound on the box panel reached through the panel's game, which
 * must be a RoomStageAdapter for the cast to succeed.
 */
package app.chat.ui;

import app.farm.MainGame;
import app.ui.listener.RoomStageAdapter;
import com.tormevel.gamenongtrai.utils.ui.SlideButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SoundToggle extends SlideButton {

    public final SettingsPanel panel;
    
    public SoundToggle(SettingsPanel panel, TextureRegion onFrontImage, TextureRegion offFrontImage, TextureRegion onBackImage, TextureRegion offBackImage) {
        super(onFrontImage, offFrontImage, onBackImage, offBackImage);
        this.panel = panel;
    }

    @Override
    public void precessChanged() {
        MainGame.musicEnabled = panel.soundToggle.isOn();
        ((RoomStageAdapter)panel.game).screen.services.boxPanel.setSound(MainGame.musicEnabled);
    }

    
}
