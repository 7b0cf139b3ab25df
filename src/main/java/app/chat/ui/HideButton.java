/*
 * Button that calls hide on the PersonalInfoPanel it was built with whenever it is clicked; the
 * panel is fixed at construction.
 */
package app.chat.ui;

import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HideButton extends SButton {

    public final PersonalInfoPanel panel;
    
    public HideButton(PersonalInfoPanel panel, TextureRegion icon) {
        super(icon);
        this.panel = panel;
    }
    
    @Override
    public void precessClicked() {
        panel.hide();
    }

}
