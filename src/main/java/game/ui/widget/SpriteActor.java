/*
 * Draggable actor drawn as one libGDX Sprite. The actor's color, scale, origin and position are
 * mirrored onto the sprite as they are set, and rotation is copied at each draw. Subclasses still
 * supply the drag callbacks, and holds do nothing here.
 */
package game.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.ui.listener.ViewHelper;

public abstract class SpriteActor extends DraggableWidget {
    public Sprite sprite;

    public SpriteActor(final ViewHelper world, final TextureRegion region) {
        super(world);
        this.sprite = new Sprite(region);
    }

    public SpriteActor(final ViewHelper world, final TextureRegion region, final float scale) {
        super(world);
        (this.sprite = new Sprite(region)).setSize(this.sprite.getWidth() * scale, this.sprite.getHeight() * scale);
    }

    @Override
    public void onHold(final float x, final float y) {
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Rotation is copied here because setRotation is not overridden to mirror it.
        this.sprite.setRotation(this.getRotation());
        this.sprite.draw(batch);
    }

    @Override
    public void setColor(final float r, final float g, final float b, final float a) {
        super.setColor(r, g, b, a);
        // The drag tint and its restore use this overload, so both reach the sprite.
        this.sprite.setColor(r, g, b, a);
    }

    @Override
    public void setScale(final float scaleX, final float scaleY) {
        super.setScale(scaleX, scaleY);
        this.sprite.setScale(scaleX, scaleY);
    }

    @Override
    public void setOrigin(final float originX, final float originY) {
        super.setOrigin(originX, originY);
        this.sprite.setOrigin(originX, originY);
    }

    @Override
    public void setPosition(final float x, final float y) {
        super.setPosition(x, y);
        // The sprite sits offsetX, offsetY from the actor, so offsets changed after this call
        // apply only on the next move.
        this.sprite.setPosition(x + this.offsetX, y + this.offsetY);
    }

    @Override
    public void setPosition(final float x, final float y, final int alignment) {
        super.setPosition(x, y, alignment);
        this.sprite.setPosition(x + this.offsetX, y + this.offsetY);
    }
}
