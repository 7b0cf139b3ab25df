/*
 * A submit button for the gift-code dialog that sends the text in the code field to the server as
 * one packet, then empties the field.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.MyButton2;

import app.network.NetworkClient;
import app.network.Packet;

import java.io.IOException;

public class GiftCodeSubmitButton extends MyButton2 {
    public final GiftCodeDialog dialog;

    public GiftCodeSubmitButton(GiftCodeDialog dialog, TextureRegion textureRegion) {
        super(textureRegion);
        this.dialog = dialog;
    }

    @Override
    public void precessClicked() {
        String code = dialog.codeField.getText();
        Packet packet = new Packet((byte) 96);
        // writeUTF writes a two-byte length followed by modified UTF-8. If it throws, the trace is
        // printed and the packet is still sent.
        try {
            packet.dataOut.writeUTF(code);
        } catch (IOException e) {
            e.printStackTrace();
        }

        NetworkClient.getInstance().sendPacket(packet);
        // The field is cleared right after the packet is queued, so a second press with no new
        // typing sends an empty string.
        dialog.codeField.setText("");
    }
}
