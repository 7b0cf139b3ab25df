/*
 * A shop icon: a tap opens shop tab 1 on the active camera, and in the HD_BUY_POT state it also
 * hides the owner's hint image and chime effect.
 */
package app.game.ui;

import app.farm.MainGame;
import app.farm.decor.PopIcon;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BuyPotAction extends PopIcon {
    public final EntityManager owner;
    public BuyPotAction(EntityManager owner, ViewHelper helper, TextureRegion region) { super(helper, region);
        this.owner = owner;
    }

    @Override
    public void onTouchDown(float x, float y) {
        helper.getActiveCamera().showShop(1);
        // The state is read after showShop runs, so the hint and chime are hidden only if the
        // state is still HD_BUY_POT at that point.
        if (helper.screen.game.state == MainGame.MainState.HD_BUY_POT) {
            owner.getHintImage().setVisible(false);
            owner.chimeEffectOne.setVisible(false);
        }
    }
}
