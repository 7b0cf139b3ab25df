package app.cache;

import f.c.a.n.e_2;

public class DataLoader extends f.c.a.n.g.b {

    public LoaderState state;

    public DataLoader(f.c.a.n.g.n.a resolver) {
        super(resolver);
    }

    @Override
    public void c(e_2 manager, String fileName, f.c.a.q.a file, f.c.a.n.c_2 parameter) {
        LoadParams params = (LoadParams) parameter;
        this.state = new LoaderState(file);
    }

    /**
     * Hands over the state built in c and clears the field, so each d needs a c before it. A
     * second d returns null.
     */
    @Override
    public Object d(e_2 manager, String fileName, f.c.a.q.a file, f.c.a.n.c_2 parameter) {
        LoadParams params = (LoadParams) parameter;
        LoaderState tmp = state;
        this.state = null;
        return tmp;
    }

    @Override
    public f.c.a.x.a a(String fileName, f.c.a.q.a file, f.c.a.n.c_2 parameter) {
        LoadParams params = (LoadParams) parameter;
        return null;
    }

    public static class LoadParams extends f.c.a.n.c_2<LoaderState> {

    }

}
