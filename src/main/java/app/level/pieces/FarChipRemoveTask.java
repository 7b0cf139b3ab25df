/*
 * Runnable that ends a ChipFlyFar's flight by resetting, clearing and detaching it before an
 * optional callback.
 */
package app.level.pieces;

public class FarChipRemoveTask implements Runnable {
    public final ChipFlyFar target;
    public final Runnable callback;

    public FarChipRemoveTask(TableEffects tableEffects, ChipFlyFar target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }
    @Override
    public void run() {
        target.reset();
        // On this Group, clear drops its children, actions and listeners before it is detached.
        target.clear();
        target.remove();

        if (callback != null) {
            callback.run();
        }
    }
}
