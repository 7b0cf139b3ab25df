/*
 * Runs the checker's action when the change from the value at index to the next value matches the
 * checker's racket count: 1 for a rise, -1 otherwise.
 */
package app.game.ui;

import game.ui.insect.InsectCatcher;

import java.util.List;

public class MonotonicCheckTask implements Runnable {
    public final int index;
    public final List values;
    public final InsectCatcher checker;
    public MonotonicCheckTask(EntityManager owner, int index, List values, InsectCatcher checker) {
        this.index = index;
        this.values = values;
        this.checker = checker;
    }

    @Override
    public void run() {
        // Only indexes before the last one have a next value. For example, with three values,
        // index 2 fails 2 < 2 and nothing runs.
        if (index < values.size() - 1) {
            // Equal neighbours count as not rising, so they match a racket count of -1.
            boolean ascending = (float) values.get(index + 1) > (float) values.get(index);
            if ((ascending && checker.getRacketCount() == 1)
                    || (!ascending && checker.getRacketCount() == -1)) {
                checker.action.perform();
            }
        }
    }
}
