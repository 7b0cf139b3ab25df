package app.farm;

import com.badlogic.gdx.Gdx;

import java.util.Collections;

import app.login.BaseScreen;
import app.login.FarmerState;
import app.net.action.Action;
import app.net.frame.Slot;
import app.ui.listener.RoomStageAdapter;

/**
 * Receives the farm changes the server pushes (a worm put on a cloud, an object added to the
 * farm).
 */
public class FarmController {

    public final MainGame game;

    public FarmController(MainGame game) {
        this.game = game;
    }

    /** A worm of the given kind was put at (x, y); no code here places it on the farm. */
    public void putWorm(byte x, byte y, byte kind) {
    }

    /**
     * A customer came with a new order (66), which the caller keeps in sellList.pendingOrders with
     * slot as its goods: while the player's own stall shows, the customer walks in to it beside
     * the others, as the stall's customers do when it opens (FarmerState). Runs on the render
     * thread; a stall that opens later brings it itself.
     */
    public void addFarmObject(byte kind, int ownerId, int harvest, final Slot slot) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                BaseScreen current = game.screenManager.currentScreen;
                if (!(current instanceof FarmerState) || !game.screenManager.ready || !game.isFarmActive) {
                    return;
                }
                FarmerState stall = (FarmerState) current;
                for (Action order : game.sellList.pendingOrders) {
                    if (order.slot == slot && ((RoomStageAdapter) stall.gameAction).room.customerManager.findCustomer(order) == null) {
                        ((RoomStageAdapter) stall.gameAction).room.customerManager.comeFor(Collections.singletonList(order), stall.stage);
                    }
                }
            }
        });
    }
}
