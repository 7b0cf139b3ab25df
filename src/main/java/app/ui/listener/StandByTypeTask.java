/*
 * Runnable that sets its bird to the STAND state, taking the tier from the Stats object passed in
 * rather than from the bird's own data.
 */
package app.ui.listener;

import game.actor.bird.Bird;
import game.core.Stats;

public class StandByTypeTask implements Runnable {
    public final Bird unit;
    public final Stats tile;

    @Override
    public void run() {
        unit.applyState(tile.tier, Bird.BirdState.STAND);
    }

    public StandByTypeTask(RoomInputHandler handler, Bird unit, Stats tile) {
        this.unit = unit;
        this.tile = tile;
    }
}
