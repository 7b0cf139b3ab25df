/*
 * Runnable that detaches a GlowEffect from its parent when it runs.
 */
package app.level.pieces;

public class GlowRemoveTask implements Runnable {
    public final GlowEffect target;

    public GlowRemoveTask(TableEffects tableEffects, GlowEffect target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.remove();
    }
}
