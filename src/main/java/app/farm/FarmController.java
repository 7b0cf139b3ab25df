package app.farm;

import app.game.ui.EntityManager;
import app.login.FarmScreen;
import app.net.frame.Slot;
import app.resources.FarmResources;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.ui.widget.plot.PlotActor;

/**
 * Receives the farm changes the server pushes (a worm put on a cloud, an object added to the
 * farm). The client code has no handler for an added object, so that call does nothing.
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
     * An object of the given kind was added for the given owner (the order is already kept in
     * sellList.pendingOrders by the caller); no code here draws it on the farm.
     */
    public void addFarmObject(byte kind, int ownerId, int harvest, Slot slot) {
    }
}
