package game.ui.widget;

import app.ui.listener.ViewHelper;

/**
 * A DraggableWidget that reacts to no press, hold or drag of its own. The code shows no drag
 * behaviour for the actors built on it (TreeActor, DraggablePotActor, PlantPotActor,
 * ProductActor): other dragged things test them as targets, so the four callbacks do nothing
 * (a PlantPotActor overrides the end of a tap to open the seeds).
 */
public abstract class DropTargetWidget extends DraggableWidget {

    public DropTargetWidget(ViewHelper world) {
        super(world);
    }

    @Override
    public void onHold(float x, float y) {
    }

    @Override
    public void onDragStart(float x, float y) {
    }

    @Override
    public void onDrag(float x, float y) {
    }

    @Override
    public void onDragEnd(float x, float y) {
    }
}
