/*
 * Rebuilds the room's player table from game.marketData.tables, one ItemRow per table. Each row
 * gets a click handler that stores that table's bet and type into the game and sends its id. It
 * then sets the money label from the first table's type and reveals the list widgets.
 * game.isProcessing is cleared last.
 */
package app.fenrotix.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.table.SendData;
import app.ui.layout.LayoutHelper;
import app.ui.rows.ItemRow;
import app.ui.util.NumberFormatter;

public class RefreshPlayerListTask implements Runnable {
	
	public final TlmnRoomScreen room;
	
	public RefreshPlayerListTask(TlmnRoomScreen room) {
		this.room = room;
	}

	@Override
	public void run() {
		 // The old rows are removed first so that each run shows only the current list.
		 room.playerTable.clear();
	        for (int i = 0; i < room.game.marketData.tables.size(); i++) {
	            // Each listener captures its own final rowIndex, and the table is looked up again
	            // from the list when the row is clicked.
	            final int rowIndex = i;
	            ItemRow item = new ItemRow(
	                    LayoutHelper.appendIntAndText(new StringBuilder(), room.game.marketData.tables.get(i).id, ""),
	                    room.game.marketData.tables.get(i).players,
	                    room.game.marketData.tables.get(i).type,
	                    room.game.marketData.tables.get(i).bet, room.game.marketData.tables.get(i).capacity);
	            item.addListener(new ClickListener() {
	                @Override
	                public void clicked(InputEvent event, float x, float y) {
	                    super.clicked(event, x, y);

	                    // lastTick and sellIndex are stored before the request with byte 0 and the
	                    // table id is sent.
	                    room.game.lastTick = room.gameAction.screen.game.marketData.tables.get(rowIndex).bet;
	                    room.game.sellIndex = room.gameAction.screen.game.marketData.tables.get(rowIndex).type;
	                    SendData.sendByteAndShort((byte) 0, room.game.marketData.tables.get(rowIndex).id);
	                }
	            });

	            // Each item is padded 15 pixels on the left and followed by row(), so the tables
	            // stack in one column.
	            room.playerTable.add(item).padLeft(15);
	            room.playerTable.row();
	        }
	        // Only the first table's type is used. Type 1 shows sellList.playTime, 2 shows
	        // sellList.score and 3 shows sellList.money. Any other type, or an empty list, leaves
	        // the label unchanged.
	        if (room.game.marketData.tables.size() > 0) {
	            switch (room.game.marketData.tables.get(0).type) {
	                case 1:
	                    room.moneyLabel.setText(LayoutHelper.newBuilder("Vàng : ").append(NumberFormatter.formatWithSuffix(room.game.sellList.playTime)).toString());
	                    break;
	                case 2:
	                    room.moneyLabel.setText(LayoutHelper.newBuilder("Kim cương : ").append(NumberFormatter.formatWithSuffix(room.game.sellList.score)).toString());
	                    break;
	                case 3:
	                    room.moneyLabel.setText(LayoutHelper.newBuilder("Exp : ").append(NumberFormatter.formatWithSuffix(room.game.sellList.money)).toString());
	                    break;
	            }
	        }

	        room.playerScroll.setWidget(room.playerTable);
	        // These widgets were hidden in TlmnRoomScreen.show and become visible here once rows
	        // exist.
	        room.centerImage.setVisible(true);
	        room.statusLabel.setVisible(true);

	        room.bottomBanner.setVisible(true);
	        room.playerScroll.setVisible(true);
	        // TlmnRoomScreen sets this flag before each list request, and it is cleared only at
	        // the end of the rebuild.
	        room.game.isProcessing = false;

	}

}
