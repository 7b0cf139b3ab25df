package app.farm;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * One of the layers MainGame draws over the screens (bottomLayer, topLayer, dialogLayer). Some
 * callers reach its root group and its batch as fields.
 */
public class LayerStage extends Stage {
    /** Same object as {@link #getRoot()}; the name some callers use. */
    public final Group bottomLayer;
    /** Same object as {@link #getBatch()}; the names some callers use. */
    public final Batch batch, stage, renderer, drawer;

    public LayerStage(Viewport viewport) {
        super(viewport);
        bottomLayer = getRoot();
        batch = getBatch();
        stage = batch;
        renderer = batch;
        drawer = batch;
    }

    public LayerStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
        bottomLayer = getRoot();
        this.batch = getBatch();
        stage = this.batch;
        renderer = this.batch;
        drawer = this.batch;
    }

    /**
     * Called with the screen's stage after the shop or machine screen is shown. The layer keeps
     * its own viewport and batch, and nothing in the code shows what else it takes from the
     * stage, so this does nothing.
     */
    public void attach(Stage screenStage) {
    }
}
