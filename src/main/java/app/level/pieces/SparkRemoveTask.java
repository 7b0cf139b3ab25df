/*
 * Runnable that detaches a SparkEffect from its parent when it runs.
 */
package app.level.pieces;

public class SparkRemoveTask implements Runnable {
    public final SparkEffect target;

    public SparkRemoveTask(TableEffects tableEffects, SparkEffect target) {
        this.target = target;
    }
    @Override
    public void run() {
        target.remove();
    }
}
