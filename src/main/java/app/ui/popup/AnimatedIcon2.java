/*
 * Shows a looping 40×40 frame animation over the group's children, built from the shared newImages
 * regions at 0.1 seconds per frame. Its clock, elapsed, moves forward only inside draw, so the
 * animation pauses whenever the actor is not drawn.
 */
package app.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.resources.GameAssets;

public class AnimatedIcon2 extends Group {
    public float elapsed;

    public Animation<TextureRegion> animation;

    public AnimatedIcon2() {
        super();
        this.animation = new Animation(0.1f, GameAssets.getInstance().newImages);
        this.animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The cast needs the Android graphics backend to be running; on any other backend it
        // throws ClassCastException.
        this.elapsed += ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        batch.draw(this.animation.getKeyFrame(this.elapsed), getX(), getY(), 40.0f, 40.0f);
    }
}
