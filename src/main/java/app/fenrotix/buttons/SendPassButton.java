/*
 * Sends a packet that holds only the opcode byte -14, with no payload and no local checks, when
 * precessClicked runs. The screen passed to the constructor is not stored.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.network.NetworkClient;
import app.network.Packet;

public class SendPassButton extends SButton{
	
	public SendPassButton(TlmnGameScreen screen, String text,
            TextureRegion region, BitmapFont font, Color color) {
        super(text, region, font, color);
    }

	@Override
	public void precessClicked() {
		Packet sendData = new Packet((byte) (-14));
        NetworkClient.getInstance().sendPacket(sendData);
	}
	
	
}
