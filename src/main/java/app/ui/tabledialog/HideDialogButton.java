/*
 * Close icon for the rate-change dialog; a click only hides the dialog and leaves the slider and
 * chosen rate unchanged, unlike the cancel button.
 */
package app.ui.tabledialog;

import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HideDialogButton extends SButton {
	public final ChangeRateDialog dialog;

	public HideDialogButton(ChangeRateDialog dialog, TextureRegion texture) {
		super(texture);
		this.dialog = dialog;
	}

	@Override
	public void precessClicked() {
		this.dialog.hide();
	}
}
