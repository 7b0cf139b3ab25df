package app.farm.model;

import app.ui.gender.StatusWriter;

/**
 * The player's avatar on the farm. Outfit changes confirmed by the server are written into its
 * Spriter rig through a StatusWriter, the same way the outfit shop previews them.
 */
public class Avatar {
    public StatusWriter outfit;

    /** The player's data, which holds the gold; set by the world that builds the avatar. */
    public app.model.DataManager data;
    /** The world that built the avatar; addGold leaves the new gold in its gold. */
    public app.login.FarmWorld world;

    public Avatar(StatusWriter outfit) {
        this.outfit = outfit;
    }

    /** Adds gold (negative to pay) to the player's data, as DataManager.addGold does, and to the world's gold. */
    public void addGold(int amount, boolean refresh) {
        data.addGold(amount, refresh);
        world.gold = data.playerData.playTime;
    }

    /**
     * kind 0 puts on a single piece: slot picks the piece (0 hair, 1 eyes, 2 shirt, 3 pants,
     * 4 shoes, 6 glasses) and value is its 1-based id, as stored in the worn outfit. kind 1 puts on
     * a full set, whose value is the set id above 100 (101 for the first set).
     */
    public void setOutfit(byte kind, byte slot, byte value) {
        if (kind == 1) {
            outfit.writeAll(value - 101);
        } else {
            outfit.dispatch(slot, value);
        }
    }
}
