/*
 * Runnable with the same steps as ChipRemoveTask for a ScrollLevel: reset, clear and detach, then
 * an optional callback.
 */
package app.level.pieces;

public class ChipRemoveTaskAlt implements Runnable {
    public final ScrollLevel target;
    public final Runnable callback;

    public ChipRemoveTaskAlt(TableEffects tableEffects, ScrollLevel target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        target.reset();
        target.clear();
        target.remove();

        // Runs last, so whatever the callback does happens after the target has left the stage.
        if (callback != null) {
            callback.run();
        }
    }
}
