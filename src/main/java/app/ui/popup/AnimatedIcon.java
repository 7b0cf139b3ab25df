/*
 * Draws a looping animation on top of a scene2d group. The constructor builds a LOOP animation
 * from the asset frames at 0.1 seconds per frame, and each draw call adds the frame delta to
 * `time` and paints the matching frame at a fixed 80 by 35 size.
 */
package app.ui.popup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.resources.GameAssets;
import com.badlogic.gdx.Gdx;

public class AnimatedIcon extends Group {
    public Animation<TextureRegion> animation;
    public float time;
    public AnimatedIcon() {
        animation = new Animation<TextureRegion>(0.1f, GameAssets.getInstance().questButtonsAlt);
        animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // `time` only grows and LOOP mode wraps it. For example, 0.35 s at 0.1 s per frame gives
        // frame index 3, taken modulo the frame count.
        time+= ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        batch.draw(animation.getKeyFrame(time), getX(), getY(), 80, 35);
    }
}
