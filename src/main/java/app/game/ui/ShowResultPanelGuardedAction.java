/*
 * Shows the top bar menu when the icon is released while editing mode is on. The active camera's
 * topBar.initialized flag chooses one of two paths. On the first release it sends the empty
 * message 4, sets pendingAction to 1 and marks the bar initialized. Later releases set the
 * visibility of the shop and friend buttons from the current state instead. ShowResultPanelAction
 * runs the same steps, gated on the farm-active flag instead.
 */
package app.game.ui;

import app.farm.decor.PopIcon;
import app.game.table.SendData;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShowResultPanelGuardedAction extends PopIcon {
    public final EntityManager owner;
    public ShowResultPanelGuardedAction(EntityManager owner, ViewHelper helper, TextureRegion region) { super(helper, region);
        this.owner = owner;
    }

    @Override
    public void onTouchUp(float x, float y) {
        super.onTouchUp(x, y);
        if (helper.isEditingMode()) {
            helper.getActiveCamera().topBar.menu.setVisible(true);
            // hintIcon may be null, so it is hidden only when present.
            if (owner.hintIcon != null) {
                owner.hintIcon.setVisible(false);
            }
            if (!helper.getActiveCamera().topBar.initialized) {
                SendData.sendEmptyMessage4();
                helper.getMainState().pendingAction = 1;
                helper.getActiveCamera().topBar.initialized = true;
            } else {
                // The shop button follows hudVisible. The friend button follows vipEnabled from
                // the menu's owner, which must be a RoomStageAdapter for the cast to succeed.
                helper.getActiveCamera().topBar.menu.shopButton.setVisible(helper.getMainState().hudVisible);
                helper.getActiveCamera().topBar.menu.friendButton.setVisible(((RoomStageAdapter)helper.getActiveCamera().topBar.menu.owner).getMainState().vipEnabled);
                helper.getActiveCamera().topBar.updateFriendButtons(helper.getActiveCamera().topBar.menu);
            }
        }
    }
}
