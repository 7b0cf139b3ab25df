package app.farm.decor;

import java.util.HashMap;
import java.util.Map;

import app.net.action.Action;
import app.ui.listener.RoomStageAdapter;

/**
 * The customers at the market stall and the farmer who serves them (RoomStageAdapter.room's
 * customerManager). SellDialog finds the customer who came for a sale order, and stops the
 * farmer when a sale is made.
 */
public class CustomerManager {
    /** The customer who came for each sale order. Nothing in this code creates customers, so it stays empty. */
    public final Map<Action, CustomerActor> customers = new HashMap<Action, CustomerActor>();
    /** The farmer at the stall. */
    public final CharacterActor farmer;

    public CustomerManager(RoomStageAdapter stageAdapter) {
        this.farmer = new CharacterActor(stageAdapter);
    }

    /** The customer who came for the given sale order, or null. */
    public CustomerActor findCustomer(Action order) {
        return customers.get(order);
    }
}
