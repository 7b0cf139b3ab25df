package app.farm.decor;

import app.login.GameScreen;
import game.ui.widget.DropTargetWidget;

/**
 * Stands in an empty decoration slot of a cloud. A decoration icon dragged over its hit area
 * (in screen coordinates, see centerX/centerY) is placed in slot kind of cloud posCloud
 * (DecorateTarget). It is not draggable itself.
 */
public class ProductActor extends DropTargetWidget {
    /** The cloud this slot belongs to. */
    public final byte posCloud;
    /** The decoration slot on that cloud. */
    public final byte kind;

    public ProductActor(GameScreen screen, int cloudIndex, byte slot) {
        super(screen.viewHelper);
        this.posCloud = (byte) cloudIndex;
        this.kind = slot;
    }
}
