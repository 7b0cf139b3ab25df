/*
 * An icon that acts on the main state's nextStep value when released, after the base PopIcon
 * handling runs. Step 1 sends the empty message 5. Steps 4 and 5 open the side menu or the VIP
 * panel, set the game's isProcessing flag and send a request, message 7 or packet 73. Any other
 * value does nothing in the switch.
 */
package app.game.ui;

import app.farm.decor.PopIcon;
import app.game.table.SendData;
import app.network.NetworkClient;
import app.network.Packet;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameStateSwitchAction extends PopIcon {
    public GameStateSwitchAction(EntityManager owner, ViewHelper helper, TextureRegion region) { super(helper, region); }

    @Override
    public void onTouchUp(float x, float y) {
        super.onTouchUp(x, y);
        switch (helper.getMainState().nextStep) {

            case 1:
                SendData.sendEmptyMessage5();
                break;

            case 4:
                helper.getActiveCamera().showSideMenu();
                // In both step 4 and step 5, isProcessing is set before the request goes out.
                helper.screen.game.isProcessing = true;
                SendData.sendEmptyMessage7();
                // Entry 3 of the side menu is selected after the menu is shown.
                helper.getActiveCamera().sideMenu.select((byte) 3);
                break;

            case 5:
                helper.getActiveCamera().showVipPanel();
                helper.screen.game.isProcessing = true;
                final Packet p = new Packet((byte) 73);
                NetworkClient.getInstance().sendPacket(p);
                break;

            default:
                break;
        }

        if (helper.getMainState().nextStep == 1) {
            SendData.sendEmptyMessage5();
        } else {
            byte step = helper.getMainState().nextStep;
        }
    }
}
