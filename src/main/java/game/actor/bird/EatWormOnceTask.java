/*
 * Finishes one worm catch for a bird. For a present worm it shows the combined power gain, removes
 * the worm from the worm layer, adds one bonus of the worm's level to the player's storage, spends
 * one bird use and sends the catch for the queue's head entry. The head entry is then dropped.
 * Once the queue is empty, or if the worm was null, the bird clears its actions and flies to its
 * stored point.
 */
package game.actor.bird;

import java.util.List;

import app.game.table.SendData;
import app.model.DataManager;
import app.net.data.Base;
import game.ui.widget.plot.PlotActor;
import game.core.Storage;
import game.farm.actor.TreeWormActor;

public class EatWormOnceTask implements Runnable {
    public final PlotActor worm;
    public final TreeWormActor wormSlot;
    public final List wormQueue;
    public final Bird bird;
    
    @Override
    public void run() {
        if (this.worm != null) {
            // The gain shown is the worm level's power plus the bird tier's power, so 3 plus 2
            // shows 5.
            int incrementPower = this.bird.world.getSpecialData().getWormStats(worm.level).power;
            incrementPower += this.bird.world.getSpecialData().getBirdStats(bird.data.tier).power;
            this.bird.world.getPlanData().showProgressEffect(this.worm.centerX(), this.worm.centerY(), incrementPower);
            this.bird.world.screen.wormLayer.removeWorm(this.worm);
            Base.selectedIndex = -1;
            final DataManager planData = this.bird.world.getPlanData();
            final Byte level = this.worm.level;
            final Storage storage = planData.playerData.mainView;
            if (storage != null) {
                storage.addBonus(level, 1);
            }
            this.bird.world.getPlanData().reduceUses(this.bird.index);
            SendData.sendCatchWorm(((Integer)this.wormQueue.get(0)).byteValue(), this.bird.index);
        }
        else {
            System.out.println("Bird.run worm32 = null");
        }
        // This also runs when the worm is null, so an empty queue here throws.
        this.wormQueue.remove(0);
        if (this.wormQueue.size() != 0 && this.worm != null) {
            if (this.wormQueue == null) {
                System.out.println("listPos null");
            }
        }
        else {
            this.bird.clearActions();
            Bird.startFlight(this.bird, this.bird.tempPoint);
        }
    }
    
    public EatWormOnceTask(final Bird bird, final PlotActor worm, final TreeWormActor wormSlot, final List wormQueue) {
        this.bird = bird;
        this.worm = worm;
        this.wormSlot = wormSlot;
        this.wormQueue = wormQueue;
    }
}
