package app.cache;

import f.c.a.r.r.o;
import f.c.a.r.r.q;
import f.c.a.x.i;
import f.d.a.e_2;
import f.d.a.j;
import f.d.a.l;

import java.util.Iterator;

public class AtlasCache extends l<o> implements i {

    public q atlas;

    public AtlasCache(e_2 resolver, q atlas) {
        super(resolver);
        this.atlas = atlas;
        // Each entry whose h is not -1 gets "_" and h appended to i, e.g. i "tree" with h 3
        // becomes "tree_3".
        Iterator<q.b> it = atlas.b_3.iterator();
        while (it.hasNext()) {
            q.b next = it.next();
            if (next.h != -1) {
                next.i = next.i + "_" + next.h;
            }
        }
    }

    /**
     * Does nothing when the atlas has no entry for name.
     */
    public void addPage(int alpha, int zoom, String name) {
        j key = new j(alpha, zoom);
        o get = atlas.n(name);
        if (get != null) {
            a.get(key).p(get);
        }
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }

}
