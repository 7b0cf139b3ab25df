package app.cache;

import f.c.a.r.r.b;
import f.c.a.r.r.o;
import f.c.a.r.t.n;
import f.d.a.g_2;
import f.d.a.l;

public class SceneConfig extends g_2<o> {

    public b region;

    public float scaleX;

    public float scaleY;

    public float alpha;

    public float zoom;

    public boolean flipped;

    /**
     * Scale, alpha and zoom start at 1.0 and flipped at false; region is stored as given.
     */
    public SceneConfig(l<o> resource, b region, n parameters) {
        super(resource);
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 1.0f;
        this.zoom = 1.0f;
        this.flipped = false;

        this.region = region;
    }

}
