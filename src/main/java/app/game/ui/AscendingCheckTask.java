/*
 * Runs the checker's action when the trend from the first float value to the last matches the
 * checker's racket count of 1 or -1.
 */
package app.game.ui;

import game.ui.insect.InsectCatcher;

import java.util.List;

public class AscendingCheckTask implements Runnable {
    public final List values;
    public final InsectCatcher checker;
    public AscendingCheckTask(EntityManager owner, List values, InsectCatcher checker) {
        this.values = values;
        this.checker = checker;
    }

    @Override
    public void run() {
        // This is true only when the first value is greater than the last, so equal ends give
        // false and match a racket count of -1. The list must be non-empty and hold Float values.
        boolean ascending = (float) values.get(0) > (float) values.get(values.size() - 1);
        if ((ascending && checker.getRacketCount() == 1) || (!ascending && checker.getRacketCount() == -1)) {
            checker.action.perform();
        }
    }
}
