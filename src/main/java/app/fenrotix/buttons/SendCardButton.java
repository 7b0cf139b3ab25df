/*
 * Sends the cards marked on the local seat's tile board as one packet with opcode byte -25. The
 * payload is a count byte, then for each card its rank byte and its suit char, written in the
 * order getMarkedValues returns them.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import f.h.a.v.card.CardUtils;
import app.network.NetworkClient;
import app.network.Packet;

import java.io.IOException;

public class SendCardButton extends SButton {
	
	public final TlmnGameScreen screen;
	
	public SendCardButton(TlmnGameScreen screen, String text,
			TextureRegion region, BitmapFont font, Color color) {
		super(text, region, font, color);
		this.screen = screen;
	}
	
	
	@Override
	public void precessClicked() {
		// Seat 0 is always the local player on TlmnGameScreen, so only the local hand is read
		// here.
		int[] selectedIds = screen.seats[0].tileBoard.getMarkedValues();
        // A null or empty selection only logs and returns, so no packet is built or sent.
        if (selectedIds == null || selectedIds.length < 1) {
            System.out.println("TLMNScreen.precessClicked Chưa chọn bài!");
            return;
        }
        Packet sendData = new Packet((byte) (-25));
        try {
            // writeByte keeps only the low 8 bits of the count, so the value must fit in a byte.
            sendData.dataOut.writeByte(selectedIds.length);
            for (int k = 0; k < selectedIds.length; k++) {
                System.out.println("SendData.sendFIRE_CARD " + (int) CardUtils.getRank(selectedIds[k]) + " __ " + CardUtils.getSuitChar(selectedIds[k]));
                // The rank and suit of each card are both derived from the same marked value
                // through CardUtils, with the rank written first.
                sendData.dataOut.writeByte(CardUtils.getRank(selectedIds[k]));
                sendData.dataOut.writeChar(CardUtils.getSuitChar(selectedIds[k]));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(sendData);
		
	}
	
}
