package game.farm.actor;

import app.ui.listener.ViewHelper;
import game.core.Slot;
import game.ui.widget.DropTargetWidget;

/**
 * An empty pot place of a cloud, kept in EntityManager.potSlots as a drop target for PotDrag.
 * potData is the place (its index is the cloud), potType its kind. draggable is cleared once a
 * pot was put here during a drag and set again when the drag ends.
 */
public class DraggablePotActor extends DropTargetWidget {
    public final Slot potData;
    public final byte potType;
    public boolean draggable = true;

    public DraggablePotActor(ViewHelper world, Slot potData) {
        super(world);
        this.potData = potData;
        this.potType = potData.kind;
    }
}
