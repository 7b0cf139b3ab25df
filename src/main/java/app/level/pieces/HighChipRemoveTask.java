/*
 * Runnable that resets, clears and detaches a ChipFlyHigh, then runs an optional callback.
 */
package app.level.pieces;

public class HighChipRemoveTask implements Runnable {
    public final ChipFlyHigh target;
    public final Runnable callback;

    public HighChipRemoveTask(TableEffects tableEffects, ChipFlyHigh target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }
    @Override
    public void run() {
        target.reset();
        // On this Actor, clear drops its pending actions and listeners, and reset has already
        // zeroed the curve point and progress.
        target.clear();
        target.remove();

        if (callback != null) {
            callback.run();
        }
    }
}
