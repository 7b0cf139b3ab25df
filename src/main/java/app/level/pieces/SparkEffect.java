/*
 * Group that plays a looping frame animation from cloudIcons and draws the current frame at its
 * own position.
 */
package app.level.pieces;

import app.resources.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class SparkEffect extends Group {

    public TextureRegion[] frames;
    public Animation<TextureRegion> animation;
    public float elapsed;

    public SparkEffect() {
        frames = GameAssets.getInstance().cloudIcons;
        // At 0.08 s per frame, one loop over n frames lasts n × 0.08 s before it starts over.
        animation = new Animation<>(0.08f, frames);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        // The size is taken from the first frame, so the frame array must not be empty.
        setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Time is accumulated in draw, so the animation stops advancing while the group is not
        // drawn. The cast requires the Android backend.
        float deltaTime = ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        elapsed += deltaTime;

        batch.draw(animation.getKeyFrame(elapsed), getX(), getY());
    }
}
