/*
 * Slide switch of a SettingsPanel; each change copies the switch state into the static
 * MainGame.notificationsEnabled flag, reading it through the panel's inviteToggle field, which
 * SettingsPanel points at this instance.
 */
package app.chat.ui;

import app.farm.MainGame;
import com.tormevel.gamenongtrai.utils.ui.SlideButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class InviteToggle extends SlideButton {

    public final SettingsPanel panel;
    
    public InviteToggle(SettingsPanel panel, TextureRegion onFrontImage, TextureRegion offFrontImage, TextureRegion onBackImage, TextureRegion offBackImage) {
        super(onFrontImage, offFrontImage, onBackImage, offBackImage);
        this.panel = panel;
    }

    

    @Override
    public void precessChanged() {
        MainGame.notificationsEnabled = panel.inviteToggle.isOn();
    }
    
}
