/*
 * Sends a packet that holds only the opcode byte -26, with no payload and no checks, when
 * precessClicked runs. The screen given to the constructor is not stored.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.network.NetworkClient;
import app.network.Packet;

public class SendReadyButton extends SButton{
	
	public SendReadyButton(TlmnGameScreen screen, String text,
            TextureRegion region, BitmapFont font, Color color) {
        super(text, region, font, color);
    }

	@Override
	public void precessClicked() {
		 Packet sendData = new Packet((byte) (-26));
		 NetworkClient.getInstance().sendPacket(sendData);
		
	}

}
