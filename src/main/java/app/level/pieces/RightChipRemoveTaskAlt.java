/*
 * Runnable that ends a ChipFlyRight the same way as RightChipRemoveTask: reset, clear and detach,
 * then an optional callback.
 */
package app.level.pieces;

public class RightChipRemoveTaskAlt implements Runnable {
    public final ChipFlyRight target;
    public final Runnable callback;

    public RightChipRemoveTaskAlt(TableEffects tableEffects, ChipFlyRight target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }
    @Override
    public void run() {
        target.reset();
        // Clearing before removal means no pending action of the chip can run after it leaves.
        target.clear();
        target.remove();

        if (callback != null) {
            callback.run();
        }
    }
}
