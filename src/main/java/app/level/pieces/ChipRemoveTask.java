/*
 * Runnable that resets, clears and detaches a ScrollLevel, then runs an optional callback.
 */
package app.level.pieces;

public class ChipRemoveTask implements Runnable {
    public final ScrollLevel target;
    public final Runnable callback;

    public ChipRemoveTask(TableEffects tableEffects, ScrollLevel target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        target.reset();
        target.clear();
        target.remove();

        // The callback sees the target already detached from its parent. A null callback is
        // skipped.
        if (callback != null) {
            callback.run();
        }
    }
}
