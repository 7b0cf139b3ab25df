/*
 * Draggable actor drawn by a Spriter Player. One of the three init methods must run before the
 * first draw. Each one builds an AtlasCache for the loader's data and atlas, loads the texture
 * file, wraps the cache and batch in a SceneConfig renderer, and creates a Player for one entity.
 * Each draw advances the Player by one update and renders it. Dragging enlarges it by a tenth and
 * the release restores it. Rotation and position changes are forwarded to the Player once it
 * exists.
 */
package game.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Player;

public class AnimationActor extends DraggableWidget {
    public AtlasCache skeleton;
    public SceneConfig renderer;
    public Player animation;
    /**
     * Passed to Player.setScale as the base scale; it starts at 0.4 and drags scale from it.
     */
    public float animSpeed;

    public AnimationActor(final ViewHelper world) {
        super(world);
        this.animSpeed = 0.4f;
    }

    public void initAnimation(final LoaderState loaderState, final TextureAtlas textureAtlas, final Batch batch) {
        final Data data = loaderState.state;
        (this.skeleton = new AtlasCache(data, textureAtlas)).load(loaderState.texture.file());
        this.renderer = new SceneConfig(this.skeleton, batch, null);
        (this.animation = new Player(data.getEntity(0))).setScale(this.animSpeed);
    }

    /**
     * The given speed is the scale only until a drag, because drag start and end rescale from
     * animSpeed instead.
     */
    public void initAnimationWithSpeed(final LoaderState loaderState, final TextureAtlas textureAtlas, final Batch batch, final float speed) {
        final Data data = loaderState.state;
        (this.skeleton = new AtlasCache(data, textureAtlas)).load(loaderState.texture.file());
        this.renderer = new SceneConfig(this.skeleton, batch, null);
        (this.animation = new Player(data.getEntity(0))).setScale(speed);
    }

    public void initAnimationFrom(final LoaderState loaderState, final TextureAtlas textureAtlas, final Batch batch, final int from) {
        final Data data = loaderState.state;
        (this.skeleton = new AtlasCache(data, textureAtlas)).load(loaderState.texture.file());
        this.renderer = new SceneConfig(this.skeleton, batch, null);
        (this.animation = new Player(data.getEntity(from + 1))).setScale(this.animSpeed);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
    }

    @Override
    public void onHold(final float x, final float y) {
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // Update runs once per draw, so playback advances with frames drawn rather than act's
        // delta; drawing goes through the renderer's own batch, not the argument.
        this.animation.update();
        this.renderer.draw(this.animation);
    }

    @Override
    public void onDragStart(final float x, final float y) {
        // With the default 0.4 this sets 0.44 while pressed.
        this.animation.setScale(this.animSpeed * 1.1f);
    }

    @Override
    public void onDrag(final float x, final float y) {
    }

    @Override
    public void onDragEnd(final float x, final float y) {
        this.animation.setScale(this.animSpeed);
    }

    @Override
    public void setRotation(final float degrees) {
        super.setRotation(degrees);
        // Rotation or position can be set before an init method has created the Player.
        if (this.animation != null) {
            this.animation.setAngle(degrees);
        }
    }

    @Override
    public void setPosition(final float x, final float y) {
        super.setPosition(x, y);
        if (this.animation != null) {
            // The Player is placed offsetX, offsetY away from the actor's position.
            this.animation.setPosition(x + this.offsetX, y + this.offsetY);
        }
    }

    @Override
    public void setPosition(final float x, final float y, final int alignment) {
        super.setPosition(x, y, alignment);
        if (this.animation != null) {
            this.animation.setPosition(x + this.offsetX, y + this.offsetY);
        }
    }
}
