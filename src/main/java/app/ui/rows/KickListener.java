/*
 * Handles a tap on one row of PlayerListDialog. It removes that row from the list and hides the
 * dialog once no rows remain. It then sends packet type -22 carrying the id of the matching
 * itemList entry.
 */
package app.ui.rows;

import app.ui.listener.RoomStageAdapter;
import app.network.Packet;
import app.network.NetworkClient;

import java.io.IOException;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class KickListener extends ClickListener {
    public final PlayerListDialog owner;
    public final Group[] seatImages;
    public final int seatIndex;

    public KickListener(PlayerListDialog owner, Group[] rows, int seatIndex) {
        this.owner = owner;
        this.seatImages = rows;
        this.seatIndex = seatIndex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        owner.playerCount--;
        // Works purely by index: seatIndex must still match the itemList order that showPlayers
        // saw when it built the rows.
        owner.listTable.removeActor(this.seatImages[this.seatIndex]);
        if (owner.playerCount <= 0) {
            owner.hide();
        }

        // Send the clicked player's id to the server
        int playerId = ((RoomStageAdapter)owner.game).screen.game.itemList.get(this.seatIndex).id;
        Packet packet = new Packet((byte) -22);
        try {
            packet.dataOut.writeInt(playerId);
        } catch (IOException e) {
            // A failed write only prints the trace; the packet is still sent afterwards.
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(packet);
    }
}
