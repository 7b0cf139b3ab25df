/*
 * Close icon for the create-table dialog; a click only hides the dialog and leaves playerIndex and
 * the slider unchanged, unlike the cancel button.
 */
package app.ui.tabledialog;

import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CreateTableCloseButton extends SButton {
	public final CreateTableDialog dialog;

	public CreateTableCloseButton(CreateTableDialog dialog, TextureRegion texture) {
		super(texture);
		this.dialog = dialog;
	}

	@Override
	public void precessClicked() {
		this.dialog.hide();
	}
}
