/*
 * Shows the main board sprite as a fixed actor that ignores touch, whose size and hit box both
 * match the sprite; its drag hooks are empty, so drag input has no effect.
 */
package app.ui.banner;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.resources.MachineResources;
import app.ui.listener.ViewHelper;
import game.ui.widget.SpriteActor;

public class IconActor extends SpriteActor {
    public IconActor(ViewHelper host) {
        super(host, MachineResources.getInstance().mainBoard);
        setSize(sprite.getWidth(), sprite.getHeight());
        hitWidth = sprite.getWidth();
        hitHeight = sprite.getHeight();
        setTouchable(Touchable.disabled);
        tintOnDrag = false;
        offsetX = 0;
        offsetY = 0;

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
