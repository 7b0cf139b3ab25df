package app.model;

import app.farm.MainGame;

/**
 * The local game rules for the player's own farm: checks and applies buys, sells, placements,
 * harvests and currency changes on the session data, and tells the player why an action failed.
 * MainGame holds it as dataManager / marketController.
 */
public class DataManager {

    public final MainGame game;

    public DataManager(MainGame game) {
        this.game = game;
    }
}
