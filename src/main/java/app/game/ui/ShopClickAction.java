/*
 * A shop icon whose tap may send a request, reacts to the HD_NEW_RV state and then refreshes the
 * active camera.
 */
package app.game.ui;

import app.farm.MainGame;
import app.farm.decor.PopIcon;
import app.network.NetworkClient;
import app.network.Packet;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShopClickAction extends PopIcon {
    public final EntityManager owner;
    public ShopClickAction(EntityManager owner, ViewHelper helper, TextureRegion region) { super(helper, region);
        this.owner = owner;
    }

    @Override
    public void onTouchDown(float x, float y) {
        // Packet 62 is sent only when the main state's buyCount is zero or below.
        if (helper.getMainState().buyCount <= 0) {
            final Packet p = new Packet((byte) 62);
            NetworkClient.getInstance().sendPacket(p);
        }
        // In HD_NEW_RV, the owner's pump panel stops taking touches and the chime effect is
        // hidden.
        if (helper.screen.game.state == MainGame.MainState.HD_NEW_RV) {
            owner.pumpPanel.setTouchable(Touchable.disabled);
            owner.chimeEffectOne.setVisible(false);
        }
        // The refresh runs on every tap, after both checks.
        helper.getActiveCamera().refresh();
    }
}
