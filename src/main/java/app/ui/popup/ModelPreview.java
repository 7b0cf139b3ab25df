/*
 * A 200×200 actor that plays the first entity of a Spriter model through a Player. load must run
 * before the first draw, because draw uses scene and renderer, which stay null until then. The
 * setPosition overrides keep the Spriter player at the actor's position plus offsetX/offsetY once
 * it exists.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Player;

import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;

public class ModelPreview extends Actor {
    public AtlasCache modelBatch;
    public Player scene;
    public SceneConfig renderer;
    public int sceneId;
    public int viewId;
    public float offsetX;
    public float offsetY;

    public ModelPreview() {
        this.setSize(200.0f, 200.0f);
    }

    /**
     * Builds the atlas cache from the loader's Spriter data and texture, builds a SceneConfig from
     * it and the given batch, and creates a player for entity 0. look is applied as the player's
     * scale.
     */
    public void load(LoaderState loaderState, TextureAtlas atlas, Batch batch, int look) {
        Data data = loaderState.state;
        this.modelBatch = new AtlasCache(data, atlas);
        this.modelBatch.load(loaderState.texture.file());
        this.renderer = new SceneConfig(this.modelBatch, batch, null);
        this.scene = new Player(data.getEntity(0));
        // A position set before load is not copied to the new player, so call setPosition again
        // after loading.
        this.scene.setScale(look);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // update advances the Spriter animation once for each draw, so its speed follows the frame
        // rate, not the delta time.
        this.scene.update();
        this.renderer.draw(this.scene);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (this.scene != null) {
            // The offsets are added only when the position is set, so changing offsetX or offsetY
            // has no effect until the next setPosition.
            this.scene.setPosition(x + this.offsetX, y + offsetY);
        }
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        if (this.scene != null) {
            this.scene.setPosition(x + this.offsetX, y + offsetY);
        }
    }
}
