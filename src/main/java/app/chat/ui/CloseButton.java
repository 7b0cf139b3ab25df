/*
 * Close button for a SettingsPanel: a click hides the panel, then calls removeOverlay on the
 * panel's game, which must be a RoomStageAdapter for the cast to succeed.
 */
package app.chat.ui;

import com.tormevel.gamenongtrai.utils.ui.SButton;
import app.ui.listener.RoomStageAdapter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CloseButton extends SButton {

    public final SettingsPanel panel;
    
    public CloseButton(SettingsPanel panel, TextureRegion icon) {
        super(icon);
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        panel.setVisible(false);
        (    (RoomStageAdapter)panel.game).removeOverlay();
    }

}
