/*
 * Actor that plays a looping frame animation from upLevelIcons and draws the current frame at its
 * own position.
 */
package app.level.pieces;

import app.resources.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SmokeEffect extends Actor {

    public TextureRegion[] frames;
    public Animation<TextureRegion> animation;
    public float elapsed;

    public SmokeEffect() {
        frames = GameAssets.getInstance().upLevelIcons;
        // This is the slowest of these effects at 0.13 s per frame, so 0.4 s elapsed shows index
        // 3, and LOOP wraps after the last frame.
        animation = new Animation<>(0.13f, frames);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        // The size is taken from the first frame, so the frame array must not be empty.
        setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The clock advances only inside draw. The cast requires the Android backend to be the
        // active Gdx.graphics.
        float deltaTime = ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        elapsed += deltaTime;

        batch.draw(animation.getKeyFrame(elapsed), getX(), getY());
    }
}
