package game.farm.actor;

import app.ui.listener.ViewHelper;
import game.core.Countdown;
import game.ui.widget.DropTargetWidget;

/**
 * The god pea tree grown in a pot; plant is the pot module's timer that the tree stands for.
 * started arms the tree for the collect tool: the tool clears it on first contact and sets it
 * again when the drag ends.
 */
public class TreeActor extends DropTargetWidget {
    public Countdown plant;
    public boolean started = true;

    public TreeActor(ViewHelper world, Countdown plant) {
        super(world);
        this.plant = plant;
    }
}
