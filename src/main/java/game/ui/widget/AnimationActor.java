package game.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;
import app.ui.listener.ViewHelper;
import f.c.a.r.r.q;
import f.d.a.e_2;
import f.d.a.n;

/**
 * Draggable actor drawn by an animation. animation and renderer stay null until one of the init
 * methods runs, and draw uses them without a check.
 */
public class AnimationActor extends DraggableWidget {
    public AtlasCache skeleton;
    public SceneConfig renderer;
    public n animation;
    public float animSpeed;

    public AnimationActor(final ViewHelper world) {
        super(world);
        // Default speed used by initAnimation and initAnimationFrom and restored after a drag.
        this.animSpeed = 0.4f;
    }

    public void initAnimation(final LoaderState loaderState, final q textureAtlas, final Batch batch) {
        final e_2 data = loaderState.state;
        (this.skeleton = new AtlasCache(data, textureAtlas)).k(loaderState.texture.c());
        this.renderer = new SceneConfig(this.skeleton, batch, null);
        (this.animation = new n(data.b[0])).i(this.animSpeed);
    }

    /**
     * The given speed applies only at start. Drag start and drag end switch back to values based
     * on animSpeed.
     */
    public void initAnimationWithSpeed(final LoaderState loaderState, final q textureAtlas, final Batch batch, final float speed) {
        final e_2 data = loaderState.state;
        (this.skeleton = new AtlasCache(data, textureAtlas)).k(loaderState.texture.c());
        this.renderer = new SceneConfig(this.skeleton, batch, null);
        (this.animation = new n(data.b[0])).i(speed);
    }

    public void initAnimationFrom(final LoaderState loaderState, final q textureAtlas, final Batch batch, final int from) {
        final e_2 data = loaderState.state;
        (this.skeleton = new AtlasCache(data, textureAtlas)).k(loaderState.texture.c());
        this.renderer = new SceneConfig(this.skeleton, batch, null);
        (this.animation = new n(data.b[from + 1])).i(this.animSpeed);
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
        // Draws through renderer, which was bound to a batch at init. The batch and parentAlpha
        // passed here are not used.
        this.animation.j();
        this.renderer.a(this.animation);
    }

    @Override
    public void onDragStart(final float x, final float y) {
        // Speeds up by 10% while pressed, e.g. 0.4 becomes 0.44.
        this.animation.i(this.animSpeed * 1.1f);
    }

    @Override
    public void onDrag(final float x, final float y) {
    }

    @Override
    public void onDragEnd(final float x, final float y) {
        // Skipped when the release counted as a hold or special mode is on, so the faster speed
        // stays.
        this.animation.i(this.animSpeed);
    }

    @Override
    public void setRotation(final float degrees) {
        super.setRotation(degrees);
        // Guarded because rotation and position can be set before any init method creates the
        // animation.
        if (this.animation != null) {
            this.animation.p = true;
            this.animation.o = degrees;
        }
    }

    @Override
    public void setPosition(final float x, final float y) {
        super.setPosition(x, y);
        if (this.animation != null) {
            this.animation.h(x + this.offsetX, y + this.offsetY);
        }
    }

    @Override
    public void setPosition(final float x, final float y, final int alignment) {
        super.setPosition(x, y, alignment);
        if (this.animation != null) {
            this.animation.h(x + this.offsetX, y + this.offsetY);
        }
    }
}
