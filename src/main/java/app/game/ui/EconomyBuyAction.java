/*
 * A farm-info icon whose tap opens the farm info panel in one of two forms. In editing mode the
 * panel shows the main state, but only in the HD_ECONOMY or NOTHING states. Outside editing mode
 * the panel always shows the game's buy list, and in the HD_BUY state the chime effect is hidden
 * first.
 */
package app.game.ui;

import app.farm.MainGame;
import app.farm.decor.PopIcon;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class EconomyBuyAction extends PopIcon {
    public final EntityManager owner;
    public EconomyBuyAction(EntityManager owner, ViewHelper helper, TextureRegion region) { super(helper, region);
        this.owner = owner;
    }

    @Override
    public void onTouchDown(float x, float y) {
        if (helper.isEditingMode()) {
            if (helper.screen.game.state == MainGame.MainState.HD_ECONOMY ||
                helper.screen.game.state == MainGame.MainState.NOTHING) {
                helper.getActiveCamera().showFarmInfo(helper.getMainState());
            }
        } else {
            if (helper.screen.game.state == MainGame.MainState.HD_BUY) {
                owner.chimeEffectOne.setVisible(false);
            }
            helper.getActiveCamera().showFarmInfo(helper.screen.game.buyList);
        }
        // This check runs after either branch, so in HD_ECONOMY the chime is hidden whether or not
        // editing mode is on.
        if (helper.screen.game.state == MainGame.MainState.HD_ECONOMY) {
            owner.chimeEffectOne.setVisible(false);
        }
    }
}
