package f.c.a;

/** Access to the running application: logging, lifecycle listeners, runnables and platform services. */
public interface a {

    a_2 h();

    void i();

    l j(String name);

    void k(Runnable runnable);

    void l(String tag, String message);

    void m(j listener);

    void n(String tag, String message);

    e_2 o();

    void p(String tag, String message, Throwable exception);

    b q();

    void s(j listener);

    f.c.a.x.g_2 t();

    void v(String tag, String message);

    /** Platforms the application can run on. */
    enum a_2 {
        /**
         * Declaration order fixes each constant's ordinal(), so reordering changes any stored or
         * compared ordinals.
         */
        Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
    }
}
