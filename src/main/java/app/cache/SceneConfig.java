package app.cache;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Loader;

public class SceneConfig extends Drawer<Sprite> {

    public Batch region;

    public float scaleX;

    public float scaleY;

    public float alpha;

    public float zoom;

    public boolean flipped;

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
    }

}
