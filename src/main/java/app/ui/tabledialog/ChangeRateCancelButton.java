/*
 * Cancel button for the rate-change dialog: a click moves the dialog's slider back to its minimum,
 * sets the chosen rate to 0 and hides the dialog.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ChangeRateCancelButton extends SButton {
    public final ChangeRateDialog dialog;

    @Override
    public void precessClicked() {
        if (this.dialog.rateSlider != null) {
            this.dialog.rateSlider.setValue(this.dialog.rateSlider.getMinValue());
        }
        // The rate is cleared after the slider reset because setValue can fire the slider's change
        // listener, which writes an option index into rate; clearing last makes the result 0.
        this.dialog.rate = 0;
        dialog.hide();
    }

    public ChangeRateCancelButton(ChangeRateDialog dialog, String s, TextureRegion textureRegion, BitmapFont font, Color color) {
        super(s, textureRegion,font,color);
        this.dialog = dialog;
    }
}
