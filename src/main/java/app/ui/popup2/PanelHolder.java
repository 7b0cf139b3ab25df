package app.ui.popup2;

import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;
import app.ui.room.PlayerMenu;

/**
 * Holds the player menu panel.
 * <p>
 * This class is responsible for:
 * <ul>
 *   <li>Creating the player menu panel and adding it hidden to the dialog layer</li>
 * </ul>
 *
 */
public class PanelHolder {

    public PlayerMenu panel;
	public GameAction owner;
	/** Same object as {@link #owner}; the name some callers use. */
	public GameAction listener;

	/**
	 * game must be a RoomStageAdapter. The panel starts hidden on the dialog layer's bottom layer.
	 */
	public PanelHolder(GameAction game) {
		this.owner = game;
		this.listener = game;
		panel = new PlayerMenu(game);
		((RoomStageAdapter)owner).screen.dialogLayer.bottomLayer.addActor(panel);
		panel.setVisible(false);
	}
}
