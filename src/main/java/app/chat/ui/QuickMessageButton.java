/*
 * A quick-reply button that sends its stored message and then closes the chat panel.
 */
package app.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.game.table.SendData;

public class QuickMessageButton extends SButton {
	public final ChatPanel panel;
	public final String message;
	public QuickMessageButton(ChatPanel panel, String text, com.badlogic.gdx.graphics.g2d.TextureRegion img, BitmapFont font, Color fontColor, String message) {
		// The label passed here and the message sent are separate arguments; ChatPanel passes the
		// same string for both.
		super(text, img, font, fontColor);
		this.panel = panel;
		this.message = message;
	}

	@Override
	public void precessClicked() {
		SendData.sendString(message);
		panel.hide();
	}
	

}
