/*
 * Runnable that detaches a FlameEffect from its parent when it runs.
 */
package app.level.pieces;

public class FlameRemoveTask implements Runnable {
    public final FlameEffect target;

    public FlameRemoveTask(TableEffects tableEffects, FlameEffect target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.remove();
    }
}
