/*
 * Click handler for one row of the lobby's room list, holding that row's index into
 * marketData.rooms.
 */
package app.fenrotix.buttons;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.table.SendData;

public class PlayerClickListener extends ClickListener {
    public final LobbyScreen room;
    public final int index;

    public PlayerClickListener(LobbyScreen room, int index) {
        this.room = room;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Copies the room's minAmount and currencyType into the game, then sends byte 1 with the
        // room's id.
        this.room.game.lastTick =
                this.room.gameAction.screen.game.marketData.rooms.get(index).minAmount;
        this.room.game.sellIndex =
                this.room.gameAction.screen.game.marketData.rooms.get(index).currencyType;
        SendData.sendByteAndShort((byte) 1,
                this.room.game.marketData.rooms.get(index).id);
    }

}
