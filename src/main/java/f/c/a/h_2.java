package f.c.a;

/**
 * An input handler that delegates to an ordered list of handlers.
 * Delegation stops as soon as one of them returns true.
 */
public class h_2 implements i {
    /**
     * Processors are asked in index order, from the first added to the last.
     */
    public f.c.a.x.a<i> a = new f.c.a.x.a<>(true, 4);

    public h_2() {
    }

    public h_2(i... processors) {
        // Processors are asked in the order they are given here.
        for (i processor : processors) {
            a.a(processor);
        }
    }

    @Override
    public boolean H(int x, int y, int pointer) {
        // The loop bound is read once before iterating, so a change to the list during dispatch
        // does not alter this loop's range.
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).H(x, y, pointer)) return true;
        // False means no processor handled the event, which is also the result for an empty list.
        return false;
    }

    @Override
    public boolean J(int value) {
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).J(value)) return true;
        return false;
    }

    public void a(i processor) {
        // Null is rejected here, so dispatch never reaches a null entry added through this method.
        if(processor == null) {
            throw new NullPointerException("processor cannot be null");
        } else {
            this.a.a(processor);
        }
    }

    @Override
    public boolean k(int x, int y, int pointer, int button) {
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).k(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean n(int x, int y) {
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).n(x, y)) return true;
        return false;
    }

    @Override
    public boolean q(int x, int y, int pointer, int button) {
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).q(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean w(int value) {
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).w(value)) return true;
        return false;
    }

    @Override
    public boolean x(char character) {
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).x(character)) return true;
        return false;
    }

    @Override
    public boolean z(int value) {
        for (int i = 0, n = a.c; i < n; i++)
            if (a.get(i).z(value)) return true;
        return false;
    }
}
