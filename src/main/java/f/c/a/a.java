package f.c.a;

/** Access to the running application: logging, lifecycle listeners, runnables and platform services. */
public interface a {

    a_2 h();

    void i();

    com.badlogic.gdx.Preferences j(String name);

    void k(Runnable runnable);

    void l(String tag, String message);

    void m(com.badlogic.gdx.LifecycleListener listener);

    void n(String tag, String message);

    com.badlogic.gdx.Graphics o();

    void p(String tag, String message, Throwable exception);

    com.badlogic.gdx.ApplicationListener q();

    void s(com.badlogic.gdx.LifecycleListener listener);

    com.badlogic.gdx.utils.Clipboard t();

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
