package app.farm.decor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.net.action.Action;
import app.ui.listener.RoomStageAdapter;

/**
 * The customers at the market stall and the farmer who serves them (RoomStageAdapter.room's
 * customerManager). SellDialog finds the customer who came for a sale order, and stops the
 * farmer when a sale is made.
 */
public class CustomerManager {
    /** The customer who came for each sale order (one for each pending order when the stall shows). */
    public final Map<Action, CustomerActor> customers = new HashMap<Action, CustomerActor>();
    /** The farmer at the stall. */
    public final CharacterActor farmer;

    public final RoomStageAdapter stageAdapter;

    public CustomerManager(RoomStageAdapter stageAdapter) {
        this.farmer = new CharacterActor(stageAdapter);
        this.stageAdapter = stageAdapter;
    }

    /** A customer walks up to the stall on the stage for each of the orders, side by side in front of the stall from x = 300. */
    public void comeFor(List<Action> orders, Stage stage) {
        for (Action order : orders) {
            CustomerActor customer = new CustomerActor(stageAdapter.screen.viewHelper, stageAdapter);
            customer.moveY = 10.0f;
            customer.walkSpeed = 200.0f;
            stage.addActor(customer);
            customer.comeFor(order, 300.0f + customers.size() * 90.0f);
            customers.put(order, customer);
        }
    }

    /** The customer who came for the given sale order, or null. */
    public CustomerActor findCustomer(Action order) {
        return customers.get(order);
    }
}
