package app.level.pieces;

import app.resources.FarmResources;
import app.resources.GameAssets;
import d.u.y;
import f.c.a.r.r.Animation;
import f.c.a.r.r.Batch;
import f.c.a.r.r.TextureRegion;
import f.c.a.w.a.Group;

/**
 * Looping animation at 0.1 seconds per frame; replace picks upPotIcons, otherwise potFailEffects.
 */
public class GlowEffect extends Group {

    public TextureRegion[] frames;
    public Animation animation;
    public float elapsed;

    public GlowEffect(boolean replace) {
        frames = GameAssets.getInstance().upPotIcons;

        if (!replace) {
            frames = FarmResources.getInstance().potFailEffects;
        }

        animation = new Animation(0.1f, frames);
        animation.e = Animation.PlayMode.LOOP;
        // Size comes from the first frame of whichever set was chosen; an empty set throws.
        setSize(frames[0].f_3, frames[0].g);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Time advances in draw, not act, so the animation only moves while it is drawn.
        float deltaTime = ((f.c.a.p.a.k) y.d_4).b();
        elapsed += deltaTime;

        batch.v(animation.a(elapsed), getX(), getY());
    }
}
