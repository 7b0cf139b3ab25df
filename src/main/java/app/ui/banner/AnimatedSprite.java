/*
 * Draws a looping frame animation of the machine sprites as a widget that ignores touch, sized
 * from a scale factor; the drag and hold hooks it has to supply do nothing.
 */
package app.ui.banner;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import app.resources.MachineResources;
import app.ui.listener.ViewHelper;
import game.ui.widget.DraggableWidget;

public class AnimatedSprite extends DraggableWidget {
    public Animation<TextureRegion> animation;
    public float elapsed;

    public AnimatedSprite(ViewHelper host, float scaleFactor) {
        super(host);
        // Frames of the animation
        TextureRegion[] frames = MachineResources.getInstance().treeMachineSprites;
        // Create animation with loop mode
        animation = new Animation(0.1f, frames);
        // The hit box is the base 528 by 460 scaled, e.g. scaleFactor 0.5 gives 264 by 230, and
        // the actor size is set to match.
        hitWidth = 528 * scaleFactor;
        hitHeight = 460 * scaleFactor;
        setSize(hitWidth, hitHeight);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        setTouchable(Touchable.disabled);
        tintOnDrag = false;
        offsetX = 0;
        offsetY = 0;
    }

    @Override
    public void onHold(float worldX, float worldY) {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Time advances only while the actor is drawn; at 0.1 s per frame in LOOP mode, elapsed
        // 0.35 shows frame 3 and wraps after the last frame.
        elapsed += ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        batch.draw(animation.getKeyFrame(elapsed), getX(), getY(), hitWidth, hitHeight);
    }

    @Override
    public void onDragStart(float worldX, float worldY) {

    }

    @Override
    public void onDrag(float worldX, float worldY) {

    }

    @Override
    public void onDragEnd(float worldX, float worldY) {

    }
}
