/*
 * Immutable int bounds; span is max minus min, so (3, 10) gives 7 and (10, 3) gives -7.
 */
package app.net.data;

public class Range {
    public final int min;
    public final int max;
    public final int span;
    public Range(int min, int max) {
        this.min = min;
        this.max = max;
        this.span = max - min;
    }
}
