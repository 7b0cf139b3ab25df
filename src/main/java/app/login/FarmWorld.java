package app.login;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.farm.model.Avatar;
import app.model.DataManager;
import app.ui.gender.StatusWriter;

/** What a screen's world holds for the callers: the player's avatar, gold and the tool layer. */
public class FarmWorld {
    /**
     * The player's avatar: it pays from the player's data. The farm draws no avatar rig, so its
     * outfit writer has no target and writes nothing.
     */
    public Avatar avatar;
    /** The player's gold as the avatar's last addGold left it; the sale reply shows it. */
    public long gold;
    /** The group the harvest and collect tools are dragged on (the top layer's root group). */
    public final Group toolLayer;

    public FarmWorld(Group toolLayer, DataManager data) {
        this.toolLayer = toolLayer;
        avatar = new Avatar(new StatusWriter(null, false));
        avatar.data = data;
        avatar.world = this;
    }
}
