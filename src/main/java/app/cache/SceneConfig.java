package app.cache;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Loader;
import com.brashmonkey.spriter.Timeline;

public class SceneConfig extends Drawer<Sprite> {

    public Batch region;

    public float scaleX;

    public float scaleY;

    public float alpha;

    public float zoom;

    public boolean flipped;

    /** Draws the debug shapes (bones, boxes, points); callers pass null when they draw none. */
    public ShapeRenderer renderer;

    /**
     * Scale, alpha and zoom start at 1.0 and flipped at false; region is stored as given.
     */
    public SceneConfig(Loader<Sprite> resource, Batch region, ShapeRenderer parameters) {
        super(resource);
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 1.0f;
        this.zoom = 1.0f;
        this.flipped = false;

        this.region = region;
        this.renderer = parameters;
    }

    /**
     * Draws one object of the current frame: the loader's sprite for object.ref, placed so that
     * its pivot sits at the object's position, then rotated, scaled and faded as the key says.
     */
    @Override
    public void draw(Timeline.Key.Object object) {
        Sprite sprite = loader.get(object.ref);
        float pivotX = sprite.getWidth() * object.pivot.x;
        float pivotY = sprite.getHeight() * object.pivot.y;
        sprite.setX(object.position.x - pivotX);
        sprite.setY(object.position.y - pivotY);
        sprite.setOrigin(pivotX, pivotY);
        sprite.setRotation(object.angle);
        sprite.setColor(1f, 1f, 1f, object.alpha);
        sprite.setScale(object.scale.x, object.scale.y);
        sprite.draw(region);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        renderer.setColor(r, g, b, a);
    }

    @Override
    public void line(float x1, float y1, float x2, float y2) {
        renderer.line(x1, y1, x2, y2);
    }

    @Override
    public void rectangle(float x, float y, float width, float height) {
        renderer.rect(x, y, width, height);
    }

    @Override
    public void circle(float x, float y, float radius) {
        renderer.circle(x, y, radius);
    }

}
