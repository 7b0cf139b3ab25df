package app.farm.decor;

import app.login.GameScreen;
import app.resources.GameAssets;
import game.farm.hud.FarmHud;
import game.ui.widget.DropTargetWidget;

/**
 * Stands in an empty decoration slot of a cloud. A decoration icon dragged over its hit area
 * (in screen coordinates, see centerX/centerY) is placed in slot kind of cloud posCloud
 * (DecorateTarget). It is not draggable itself; a tap on it on the player's own farm opens the
 * owned decorations (FarmHud DECORATE) above it, as a tap on an empty pot opens the seeds. It takes
 * the size of a decoration (decoImages[0]) and draws nothing.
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
        setSize(GameAssets.getInstance().decoImages[0].getRegionWidth(), GameAssets.getInstance().decoImages[0].getRegionHeight());
        hitWidth = getWidth();
        hitHeight = getHeight();
    }

    @Override
    public void onDragEnd(float x, float y) {
        if (!world.isEditingMode() || world.isSpecialMode()) {
            return;
        }
        FarmHud hud = world.getActiveCamera();
        hud.hideAllPanels();
        hud.showScreen(FarmHud.ScreenType.DECORATE, centerX() + getWidth() / 2 - hud.decorSelect.getWidth() / 2, centerY() + getHeight());
    }
}
