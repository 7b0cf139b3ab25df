/*
 * Part of the stand-in for an Android device (GPU, GL thread, EGL), which the host JVM under
 * Robolectric lacks; see README, "Stand-ins".
 */
package standin;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command: {@code GameMain SECONDS [SHOT_DIR]} runs a {@link GameSession}. */
public class GameMain {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("game.seconds", args[0]);
        if (args.length > 1) System.setProperty("game.shots", args[1]);
        Result r = JUnitCore.runClasses(GameSession.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
