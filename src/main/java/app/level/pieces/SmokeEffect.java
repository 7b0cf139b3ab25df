package app.level.pieces;

import app.resources.GameAssets;
import d.u.y;
import f.c.a.r.r.Animation;
import f.c.a.r.r.Batch;
import f.c.a.r.r.TextureRegion;
import f.c.a.w.a.Actor;

/**
 * Looping animation of upLevelIcons at 0.13 seconds per frame.
 */
public class SmokeEffect extends f.c.a.w.a.Actor {

    public TextureRegion[] frames;
    public Animation animation;
    public float elapsed;

    public SmokeEffect() {
        frames = GameAssets.getInstance().upLevelIcons;
        animation = new Animation(0.13f, frames);
        animation.e = Animation.PlayMode.LOOP;
        // Size comes from the first frame; an empty frames array throws here.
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
