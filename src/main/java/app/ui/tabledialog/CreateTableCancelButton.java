/*
 * Cancel button for the create-table dialog: a click moves the player slider back to its minimum,
 * sets playerIndex to 0 and hides the dialog.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CreateTableCancelButton extends SButton {
    public final CreateTableDialog dialog;

    @Override
    public void precessClicked() {
        if (this.dialog.playerSlider != null) {
            this.dialog.playerSlider.setValue(this.dialog.playerSlider.getMinValue());
        }
        // setValue can fire the slider's change listeners, so the index is cleared afterwards to
        // end at 0 whatever they stored.
        this.dialog.playerIndex = 0;
        dialog.hide();
    }


    public CreateTableCancelButton(CreateTableDialog dialog, String s, TextureRegion textureRegion, BitmapFont font, Color color) {
        super(s, textureRegion,font,color);
        this.dialog = dialog;
    }
}
