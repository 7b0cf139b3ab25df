package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The HUD panel of the selected room (FarmHud.roomPanel). The guide opens it on the land screen
 * as a dialog; the parrot panel sends its id to restore the parrot and prices the restore from
 * info.level. Nothing in this code fills id or info.
 */
public class RoomPanel extends Group {
    /** Id of the room; not set by any server message in this code. */
    public int id;
    /** The room's data; not set by any server message in this code. */
    public final Info info = new Info();

    /** The room data the parrot panel reads. */
    public static class Info {
        public int level;
    }
}
