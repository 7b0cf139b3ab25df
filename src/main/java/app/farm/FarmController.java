package app.farm;

import com.badlogic.gdx.Gdx;

import java.util.Collections;

import app.game.ui.EntityManager;
import app.login.BaseScreen;
import app.login.FarmScreen;
import app.login.FarmerState;
import app.net.action.Action;
import app.net.frame.Slot;
import app.resources.FarmResources;
import app.ui.listener.RoomStageAdapter;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.ui.widget.plot.PlotActor;

/**
 * Receives the farm changes the server pushes (a worm put on a cloud, an object added to the
 * farm).
 */
public class FarmController {

    public final MainGame game;

    public FarmController(MainGame game) {
        this.game = game;
    }

    /**
     * A worm of the given kind was put on the crop in pot place x of land row y of the player's
     * own farm: a worm (PlotActor, the item of that pot) crawls on the crop, where a tap sends the
     * row's bird for it (Bird.catchWorm). Runs on the GL thread; nothing is put where no crop grows
     * or a worm is already.
     */
    public void putWorm(byte x, byte y, byte kind) {
        if (!(game.screenManager.currentScreen instanceof FarmScreen)) {
            return;
        }
        FarmScreen screen = (FarmScreen) game.screenManager.currentScreen;
        EntityManager world = screen.entityManager;
        PlantPotActor pot = world.getPot(x, y);
        TreeWormActor crop = pot == null ? null : world.getTree(pot.plot);
        if (!screen.viewHelper.isOwnFarm() || crop == null || world.getWorm(y, x) != null) {
            return;
        }
        PlotActor worm = new PlotActor(screen.viewHelper, kind, pot.plot);
        worm.initAnimation(FarmResources.getInstance().wormAnimation, FarmResources.getInstance().wormPack, screen.stage.getBatch());
        worm.setPosition(crop.getX() + crop.getWidth() / 2 - worm.getWidth() / 2, crop.getY() + crop.getHeight() / 2);
        world.animals.add(worm);
        screen.stage.getRoot().addActor(worm);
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
