/*
 * A top-up screen button that, when clicked, opens the game's shared confirmation dialog asking
 * whether to buy a diamond pack by SMS. The prompt shows the pack's diamond count and price, taken
 * from the room state's smsPacks list. Confirming builds an SMS body from the matching entry of
 * the packs list (its syntax, the player's level and the build version), sends it to that pack's
 * short code through the launcher, and closes the top-up screen. Cancelling only hides the
 * confirmation. packIndex selects the entry in both lists.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.GameContext;
import app.resources.LocalizedStrings;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.util.NumberFormatter;
import app.config.GameConfig;

public class DiamondBuyButton extends SButton {
    /**
     * Index into both smsPacks and packs of the room state, so it must be a valid position in each
     * list.
     */
    public final int packIndex;

    /**
     * Owning screen; its presenter is cast to RoomStageAdapter to reach the game, its dialogs and
     * the room and main state, and its onTouchBg is called after sending.
     */
    public final TopUpScreen dialog;

    public DiamondBuyButton(TopUpScreen dialog,
                            String str, TextureRegion r, BitmapFont f, Color cl , int index) {
        super(str,
                r, f, cl);
        this.dialog = dialog;
        packIndex = index;
    }

    /**
     * The yes label is set before show and the no label after it, on the same shared exitDialog
     * instance.
     */
    @Override
    public void precessClicked() {
        ((RoomStageAdapter) dialog.presenter).screen.game.exitDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
        ((RoomStageAdapter) dialog.presenter).screen.game.exitDialog
                .show(((RoomStageAdapter) dialog.presenter).screen.game.dialogLayer,
                        LayoutHelper.newBuilder("Nhắn tin để nạp ").append(NumberFormatter.formatCompact(((RoomStageAdapter) dialog.presenter).getRoomState()
                                        .smsPacks
                                        .get(
                                                packIndex
                                        ).diamonds)
                                )
                                .append(" kim cương " )
                                .append(" ( phí ").append(NumberFormatter.formatCompact(((RoomStageAdapter) dialog.presenter).getRoomState()
                                        .smsPacks
                                        .get(
                                                packIndex
                                        ).price)).append(" VNĐ ) ?").toString(),
                        new Runnable() {

                            @Override
                            public void run() {
                                System.out.println("GroupBuyDiamond.run nap sms ");
                                GameContext game = ((RoomStageAdapter) dialog.presenter).screen.game.game;

                                // SMS body is syntax, level and build version joined by single
                                // spaces; for a pack with syntax S at level 12 it reads "S 12 "
                                // followed by GameConfig.buildVersion.
                                String info = ((RoomStageAdapter) dialog.presenter).getRoomState().packs.get(packIndex).syntax
                                        + " "
                                        + ((RoomStageAdapter) dialog.presenter).getMainState().level
                                        + " "
                                        + GameConfig.buildVersion;
                                // The pack's short code becomes the recipient string through
                                // LayoutHelper.appendIntAndText, given a fresh builder and an
                                // empty text argument.
                                String code = LayoutHelper.appendIntAndText(new StringBuilder(),((RoomStageAdapter) dialog.presenter)
                                                .getRoomState().packs
                                                .get(packIndex).shortCode,"");

                                ((AndroidLauncher) game).sendSms(
                                        info, code);
                                // Dismisses the top-up screen once the send call returns.
                                dialog.onTouchBg();
                            }
                        },
                        new Runnable() {

                            // Cancel only hides the confirmation and leaves the top-up screen
                            // open.
                            @Override
                            public void run() {
                                ((RoomStageAdapter) dialog.presenter).screen.game.exitDialog
                                        .hide();

                            }
                        });

        ((RoomStageAdapter) dialog.presenter).screen.game.exitDialog.setTextNo(LocalizedStrings.getInstance().strings.get("NAME_BUTTON_CANCEL"));
    }

}
