package f.c.a;

/** Receives input events; each method returns whether the event was handled. */
public interface i {
    /**
     * Return true to stop an h_2 chain from offering the event further.
     */
    boolean H(int x, int y, int pointer);

    boolean J(int value);

    boolean k(int x, int y, int pointer, int button);

    boolean n(int x, int y);

    boolean q(int x, int y, int pointer, int button);

    boolean w(int value);

    boolean x(char character);

    boolean z(int value);
}
