package app.ui.listener;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The layers of a screen's world that callers add actors to (ViewHelper.map). Decorations and
 * their empty places go on the world stage's root, where EntityManager places them.
 */
public class WorldLayers {
    /** The world stage's root, where the decoration places stand. */
    public final Group decorLayer;

    public WorldLayers(Stage stage) {
        this.decorLayer = stage.getRoot();
    }
}
