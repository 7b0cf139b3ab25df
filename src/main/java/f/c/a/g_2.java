package f.c.a;

/** An input handler whose methods all return false, so subclasses override only what they need. */
public class g_2 implements i {
    /**
     * Returning false leaves every event unhandled, so an h_2 chain passes it on to its next
     * processor.
     */
    @Override
    public boolean H(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean J(int value) {
        return false;
    }

    @Override
    public boolean k(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean n(int x, int y) {
        return false;
    }

    @Override
    public boolean q(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean w(int value) {
        return false;
    }

    @Override
    public boolean x(char character) {
        return false;
    }

    @Override
    public boolean z(int value) {
        return false;
    }
}
