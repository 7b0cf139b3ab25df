/*
 * Confirm button for the rate-change dialog: a click packs the chosen rate, the game's pending
 * action and its last slot into a packet of type -33, sends it through the shared network client
 * and hides the dialog.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.network.NetworkClient;
import app.network.Packet;
import app.ui.listener.RoomStageAdapter;

import java.io.IOException;

public class ChangeRateConfirmButton extends SButton {
    public final ChangeRateDialog dialog;

    @Override
    public void precessClicked() {

        // rate holds the option index that ChangeRateListener last stored; the byte cast keeps
        // only its low 8 bits.
        byte amountSelected = (byte) dialog.rate;
        byte action = ((RoomStageAdapter) dialog.game).screen.game.pendingAction;
        short roomId = ((RoomStageAdapter) dialog.game).screen.game.lastSlot;

        // The body is written in this order: byte rate, byte action, then a two-byte short for the
        // slot.
        Packet request = new Packet((byte) -33);
        try {
            request.dataOut.writeByte(amountSelected);
            request.dataOut.writeByte(action);
            request.dataOut.writeShort(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(request);
        this.dialog.hide();
    }

    public ChangeRateConfirmButton(ChangeRateDialog dialog, String s, TextureRegion textureRegion, BitmapFont font, Color color) {
        super(s, textureRegion,font,color);
        this.dialog = dialog;
    }
}
