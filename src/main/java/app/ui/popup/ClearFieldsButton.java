/*
 * A button whose click empties both the code and serial text fields of the TopUpScreen it was
 * built with.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

public class ClearFieldsButton extends SButton {
	public final TopUpScreen owner;
	
	@Override
	public void precessClicked() {
		// Both fields are cleared on every click, even if already empty.
		owner.codeField.setText("");
		owner.serialField.setText("");
	}
	
	public ClearFieldsButton(TopUpScreen owner, String text, TextureRegion region, BitmapFont fontName, Color fontColor) {
		super(text, region, fontName, fontColor);
		this.owner = owner;
	}
}
