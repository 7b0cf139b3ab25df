/*
 * Runnable that switches its bird to the FLY state, using the tier held in the bird's own data.
 */
package app.ui.listener;

import game.actor.bird.Bird;

public class FlyTask implements Runnable {
    public final Bird unit;

    @Override
    public void run() {
        unit.applyState(unit.data.tier, Bird.BirdState.FLY);
    }

    public FlyTask(ListenerServerAdapter owner, Bird unit) {
        this.unit = unit;
    }
}
