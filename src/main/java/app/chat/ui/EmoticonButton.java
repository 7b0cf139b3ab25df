/*
 * A grid button that sends the emoticon text stored at its index in ChatPanel.emoticons and then
 * closes the panel.
 */
package app.chat.ui;

import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.game.table.SendData;

public class EmoticonButton extends SButton {
	public final ChatPanel panel;
	public final int index;
	public EmoticonButton(ChatPanel panel, com.badlogic.gdx.graphics.g2d.TextureRegion img, int index) {
		super(img);
		this.panel = panel;
		this.index = index;
	}

	@Override
	public void precessClicked() {
		// The index is the button's grid position, so the text sent matches the image at the same
		// position.
		SendData.sendString(ChatPanel.emoticons[index]);
		panel.hide();
	}
	

}
