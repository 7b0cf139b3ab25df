package game.farm.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.resources.GameAssets;
import app.ui.listener.ViewHelper;
import game.core.Slot;
import game.farm.hud.FarmHud;
import game.ui.widget.DropTargetWidget;

/**
 * An empty pot place of a cloud, kept in EntityManager.potSlots as a drop target for PotDrag.
 * potData is the place (its index is the cloud), potType its kind. draggable is cleared once a
 * pot was put here during a drag and set again when the drag ends. It takes the first pot's size
 * and shows that pot faintly, so the place can be seen and tapped.
 */
public class DraggablePotActor extends DropTargetWidget {
    public final Slot potData;
    public final byte potType;
    public boolean draggable = true;

    public DraggablePotActor(ViewHelper world, Slot potData) {
        super(world);
        this.potData = potData;
        this.potType = potData.kind;
        TextureRegion pot = GameAssets.getInstance().chauImages[0];
        setSize(pot.getRegionWidth(), pot.getRegionHeight());
        hitWidth = getWidth();
        hitHeight = getHeight();
    }

    /**
     * A tap on an empty place of the player's own farm opens the pots in stock (FarmHud
     * PLACE_POT) above it, as a tap on an empty pot opens the seeds; a pot dragged from there
     * onto the place puts it there (PotDrag).
     */
    @Override
    public void onDragEnd(float x, float y) {
        FarmHud hud = world.getActiveCamera();
        if (world.isEditingMode() && !world.isSpecialMode()) {
            hud.hideAllPanels();
            hud.showScreen(FarmHud.ScreenType.PLACE_POT, centerX() + getWidth() / 2 - hud.recipePanel.getWidth() / 2, centerY() + getHeight());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * 0.35f);
        batch.draw(GameAssets.getInstance().chauImages[0], getX(), getY(), getWidth(), getHeight());
        batch.setColor(Color.WHITE);
    }
}
