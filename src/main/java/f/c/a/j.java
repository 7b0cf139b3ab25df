package f.c.a;

/** Listener for application lifecycle events. */
public interface j {
    /**
     * There are no default methods, so implementations must provide all three.
     */
    void a();

    void b();

    void dispose();
}
