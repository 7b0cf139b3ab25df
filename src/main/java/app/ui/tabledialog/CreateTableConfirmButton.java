/*
 * Confirm button for the create-table dialog: a click logs the selection to standard output, then
 * sends a packet of type -32 through the shared network client and hides the dialog. The packet
 * carries the game's pending action, its sellIndex and the dialog's playerIndex, one byte each.
 */
package app.ui.tabledialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.network.NetworkClient;
import app.network.Packet;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;

import java.io.IOException;

public class CreateTableConfirmButton extends SButton {
    public final CreateTableDialog dialog;

    @Override
    public void precessClicked() {
        // Prints the player index, money type and game ID to standard output before the request is
        // built.
        LayoutHelper.printBuilderWithInt(LayoutHelper.newBuilder("DialogTaoBan.processTaoban index_type ").append(this.dialog.playerIndex).append(" money type ").append(((RoomStageAdapter) this.dialog.game).screen.game.sellIndex).append(" game ID "), ((RoomStageAdapter) this.dialog.game).screen.game.pendingAction, System.out);
        byte action = ((RoomStageAdapter) this.dialog.game).screen.game.pendingAction;
        // This sellIndex is also the value the rate listener compares with 2 to label amounts in
        // diamonds rather than gold.
        byte sellType = ((RoomStageAdapter) this.dialog.game).screen.game.sellIndex;
        // playerIndex is the option index chosen in the dialog; the byte cast keeps only its low 8
        // bits.
        byte amountSelected = (byte) this.dialog.playerIndex;
        Packet request = new Packet((byte) -32);
        try {
            // The body order is action, money type, then the selected index.
            request.dataOut.writeByte(action);
            request.dataOut.writeByte(sellType);
            request.dataOut.writeByte(amountSelected);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(request);
        this.dialog.hide();
    }

    public CreateTableConfirmButton(CreateTableDialog dialog, String s, TextureRegion textureRegion, BitmapFont font, Color color) {
        super(s, textureRegion, font, color);
        this.dialog = dialog;
    }
}
