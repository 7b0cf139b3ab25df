/*
 * Runnable that sets its bird to the STAND state with the fixed tier value 15.
 */
package app.ui.listener;

import game.actor.bird.Bird;

public class StandTask implements Runnable {
    public final Bird unit;

    public StandTask(RoomInputHandler handler, Bird unit) {
        this.unit = unit;
    }

    @Override
    public void run() {
        unit.applyState((byte) 15, Bird.BirdState.STAND);
    }
}
