package app.cache;

import f.d.a.e_2;
import f.d.a.p;

public class LoaderState {

    public p loader;

    public f.c.a.q.a texture;

    public e_2 state;

    /**
     * state holds loader.a_4 as read here; this class never re-reads it.
     */
    public LoaderState(f.c.a.q.a texture) {
        this.texture = texture;
        this.loader = new p(texture.k());
        this.state = loader.a_4;
    }



}
