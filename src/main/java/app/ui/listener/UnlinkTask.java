/*
 * Runnable that empties the plot content of the chicken panel found for index, then sets its
 * bird's data to null.
 */
package app.ui.listener;

import game.actor.bird.Bird;

public class UnlinkTask implements Runnable {
    public final byte index;
    public final ListenerServerAdapter parent;
    public final Bird unit;

    @Override
    public void run() {
        // The panel is looked up when the task runs, not when it is built, so it reflects the
        // entity manager at that moment.
        parent.screen.entityManager.findChickenPanel(index).plot.content = null;
        // Detach the bird's data
        unit.data = null;
    }

    public UnlinkTask(ListenerServerAdapter parent, byte index, Bird unit) {
        this.parent = parent;
        this.index = index;
        this.unit = unit;
    }
}
