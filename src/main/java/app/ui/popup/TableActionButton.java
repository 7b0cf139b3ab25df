/*
 * Closes the mailbox panel and resets the room: clears the selection, hides extra icons only when
 * the panel has them shown, then refreshes. It shows the HUD action button only while editing and
 * removes the overlay. owner must be a RoomStageAdapter.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class TableActionButton extends SButton {	
	public final MailboxPanel menu;
	public final GameAction owner;

	@Override
	public void precessClicked() {
		menu.setVisible(false);
		
		((RoomStageAdapter) owner).getRoomData().clearSelection();
		// Extra icons are hidden only when the panel's flag says they are shown.
		if (menu.extraIconsShown) {
			((RoomStageAdapter) owner).getRoomData().hideExtraIcons();
		}
		((RoomStageAdapter) owner).getRoomData().refresh();
		((RoomStageAdapter) owner).screen.hudLayer.actionButton.setVisible(((RoomStageAdapter) owner).getRoomData().editing);
		((RoomStageAdapter) owner).removeOverlay();
	}
	
	public TableActionButton(MailboxPanel menu, TextureRegion clickedSrc, GameAction owner) {
		super(clickedSrc);
		this.menu = menu;
		this.owner = owner;
	}
}
