package app.login;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.farm.model.Avatar;

/** What a screen's world holds for the callers: the player's avatar, gold and the tool layer. */
public class FarmWorld {
    /** The player's avatar shown on the screen; nothing in this code builds it, so it may be null. */
    public Avatar avatar;
    /** The gold shown after a purchase. Not set by any server message in this code. */
    public long gold;
    /** The group the harvest and collect tools are dragged on (the top layer's root group). */
    public final Group toolLayer;

    public FarmWorld(Group toolLayer) {
        this.toolLayer = toolLayer;
    }
}
