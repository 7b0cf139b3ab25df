/*
 * Action callback that takes a BonusLevelTwo off the stage and then tells the caller it is done.
 */
package app.level.pieces;

public class BonusLevelTwoRemoveTask implements Runnable {
    public final BonusLevelTwo target;
    public final Runnable callback;

    public BonusLevelTwoRemoveTask(TableEffects tableEffects, BonusLevelTwo target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }
    @Override
    public void run() {
        // Reset, clear and remove run in this order, and the callback runs only after them. A null
        // callback is skipped.
        target.reset();
        target.clear();
        target.remove();

        if (callback != null) {
            callback.run();
        }
    }
}
