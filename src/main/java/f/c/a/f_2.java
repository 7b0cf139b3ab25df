/*
 * Holds a nested two-value enum naming screen orientations.
 */
package f.c.a;

public interface f_2 {

    /**
     * Screen orientations.
     */
    enum a {
        Landscape,

        Portrait
    }
}
