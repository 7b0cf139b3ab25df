/*
 * An icon that, when released while the game's isFarmActive flag is set, sends the empty message 9
 * and turns off input on the owner, as CloseGameButton does on every click.
 */
package app.game.ui;

import app.farm.decor.PopIcon;
import app.game.table.SendData;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ResumeOnFlagAction extends PopIcon {
    public final EntityManager owner;
    public ResumeOnFlagAction(EntityManager owner, ViewHelper helper, TextureRegion region) { super(helper, region);
        this.owner = owner;
    }

    @Override
    public void onTouchUp(float x, float y) {
        // The base PopIcon handling runs first, whether or not the flag is set.
        super.onTouchUp(x, y);
        if (helper.screen.game.isFarmActive) {
            SendData.sendEmptyMessage9();
            owner.setInputEnabled(false);
        }
    }
}
