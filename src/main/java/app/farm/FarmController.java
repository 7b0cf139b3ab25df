package app.farm;

import app.net.frame.Slot;

/**
 * Receives the farm changes the server pushes (a worm put on a cloud, an object added to the
 * farm). The client code has no handler for them, so both calls do nothing.
 */
public class FarmController {

    /** A worm of the given kind was put at (x, y); no code here places it on the farm. */
    public void putWorm(byte x, byte y, byte kind) {
    }

    /**
     * An object of the given kind was added for the given owner (the order is already kept in
     * sellList.pendingOrders by the caller); no code here draws it on the farm.
     */
    public void addFarmObject(byte kind, int ownerId, int harvest, Slot slot) {
    }
}
