package game.farm.hud;

/** The turn state the HUD keeps for the unit placing on the map. */
public class RoundInfo {
    /** Index of the unit whose turn it is; -1 when none (set so after a unit is placed). */
    public int turnIndex = -1;
}
