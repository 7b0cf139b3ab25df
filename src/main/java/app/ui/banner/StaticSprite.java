/*
 * Draws one machine region, picked by index, at the actor's position as a widget that ignores
 * touch; the hold and drag hooks do nothing.
 */
package app.ui.banner;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.resources.MachineResources;
import app.ui.listener.ViewHelper;
import game.ui.widget.DraggableWidget;

public class StaticSprite extends DraggableWidget {
    public TextureRegion region;

    public StaticSprite(ViewHelper host, byte index) {
        super(host);
        if(MachineResources.getInstance() == null){
            System.out.println("BangHieu.BangHieu null ");
        }
        // The index selects from treeMachineRegions, and that region's own pixel size becomes both
        // the hit box and the actor size.
        region = MachineResources.getInstance().treeMachineRegions[index];
        hitWidth = region.getRegionWidth();
        hitHeight = region.getRegionHeight();
        setTouchable(Touchable.disabled);
        setSize(hitWidth, hitHeight);


    }

    @Override
    public void onHold(float x, float y) {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Draws at hitWidth by hitHeight, the region's native size, so a later setSize call does
        // not stretch the image.
        batch.draw(region, getX(), getY(), hitWidth, hitHeight);
    }

    @Override
    public void onDragStart(float worldX, float worldY) {

    }

    @Override
    public void onDrag(float worldX, float worldY) {

    }

    @Override
    public void onDragEnd(float worldX, float worldY) {

    }

}
