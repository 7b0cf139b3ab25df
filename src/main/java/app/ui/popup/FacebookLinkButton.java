/*
 * Button for the settings panel's account-link row. A click fills the game's shared confirm dialog
 * with localized OK and Cancel texts and shows it on the dialog layer, with ConfirmLink as the yes
 * action and CancelLink as the no action.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.resources.LocalizedStrings;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class FacebookLinkButton extends SButton {
    /**
     * Must be a RoomStageAdapter: this class and both actions cast it to reach the game.
     */
    public final GameAction screen;

    public FacebookLinkButton(SettingsDialog dialog, TextureRegion texture, GameAction screen) {
        super(texture);
        this.screen = screen;
    }

    @Override
    public void precessClicked() {
        ((RoomStageAdapter) screen).screen.game.confirmDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
        ((RoomStageAdapter) screen).screen.game.confirmDialog.showConfirm(((RoomStageAdapter) screen).screen.game.dialogLayer, "Bạn có đồng ý chuyển qua tài khoản FaceBook không ? ", new ConfirmLink(this), new CancelLink(this));
        ((RoomStageAdapter) screen).screen.game.confirmDialog.setTextNo(LocalizedStrings.getInstance().strings.get("NAME_BUTTON_CANCEL"));
    }
}
