/*
 * Shows a confirm dialog for one top-up pack and, on OK, hands an SMS task to the Android UI
 * thread. Each click looks up the pack again by itemIndex in the room state's packs list, which it
 * reaches through the parent's presenter. So the index must stay valid for as long as the button
 * exists. The shared exit dialog is reused: its Yes and No labels are set around showConfirm. The
 * Cancel runnable only hides that dialog.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.GameContext;
import app.launcher.SmsIntentTask;
import app.resources.LocalizedStrings;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.util.NumberFormatter;

public class BuyItemButton extends SButton {

    /**
     * Screen whose presenter is cast to RoomStageAdapter on every click, so a presenter of any
     * other type throws ClassCastException.
     */
    public final TopUpScreen parent;
    /**
     * Position of this button's pack in the room state's packs list. It is read at click time, not
     * copied at construction.
     */
    public final int itemIndex;

    public BuyItemButton(final TopUpScreen parent, String buttonText, TextureRegion buttonTexture, BitmapFont buttonFont, Color fontColor, final int itemIndex) {
        super(buttonText, buttonTexture, buttonFont, fontColor);
        this.parent = parent;
        this.itemIndex = itemIndex;

    }

    /**
     * The dialog text joins the pack's product name with its price, which is parsed by
     * Long.parseLong and then formatted by NumberFormatter.formatCompact. A price string that is
     * not a plain integer throws NumberFormatException before the dialog opens.
     */
    @Override
    public void precessClicked() {
        ((RoomStageAdapter) parent.presenter).screen.game.exitDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
        ((RoomStageAdapter) this.parent.presenter).screen.game.exitDialog.showConfirm(
            ((RoomStageAdapter) parent.presenter).screen.game.dialogLayer,
            LayoutHelper.newBuilder("Nhắn tin để nạp ").append(((RoomStageAdapter) parent.presenter).getRoomState().packs.get(itemIndex).productName).append(" kim cương " + " ( phí ").append(NumberFormatter.formatCompact(Long.parseLong(((RoomStageAdapter) parent.presenter).getRoomState().packs.get(itemIndex).price))).append(" VNĐ ) ?").toString(),
            new Runnable() {
                @Override
                public void run() {
                    GameContext gameContext = ((RoomStageAdapter) parent.presenter).screen.game.game;
                    String productId = ((RoomStageAdapter) parent.presenter).getRoomState().packs.get(itemIndex).productId;
                    int userId = ((RoomStageAdapter) parent.presenter).getMainState().level;
                    // Joins the product id and the main state's level with "##". For example,
                    // product id P1 and level 12 give P1##12.
                    String address = productId + "##" + userId;
                    String content = LayoutHelper.newBuilder("").append(((RoomStageAdapter) parent.presenter).getRoomState().packs.get(itemIndex).productCode).toString();
                    // The game context must be the Android launcher activity; runOnUiThread then
                    // queues the SMS task on that activity's main thread.
                    AndroidLauncher androidLauncher = (AndroidLauncher) gameContext;
                    androidLauncher.runOnUiThread(new SmsIntentTask(androidLauncher, content, address));
                    parent.onTouchBg();
                }
            },
            new Runnable() {
                @Override
                public void run() {
                    ((RoomStageAdapter) parent.presenter).screen.game.exitDialog.hide();
                }
            }
        );
        ((RoomStageAdapter) parent.presenter).screen.game.exitDialog.setTextNo(LocalizedStrings.getInstance().strings.get("NAME_BUTTON_CANCEL"));
    }

}
