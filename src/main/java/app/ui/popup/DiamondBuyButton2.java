/*
 * Asks the player to confirm buying a diamond package by SMS, using the package at this button's
 * index in the room state's package list. The confirm message shows the package's diamonds and its
 * price, which is stored as text, parsed as a long and compactly formatted. Confirming builds the
 * SMS text and number, launches an SmsIntentTask on the Android UI thread and closes the top-up
 * screen. Cancelling only hides the shared dialog.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.GameContext;
import app.resources.LocalizedStrings;
import app.launcher.SmsIntentTask;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.util.NumberFormatter;

public class DiamondBuyButton2 extends SButton {
    public final int index;
    public final TopUpScreen screen;

    public DiamondBuyButton2(TopUpScreen topUpScreen, String str, TextureRegion textureRegion, BitmapFont bitmapFont, Color color, int index) {
        super(str, textureRegion, bitmapFont, color);
        this.screen = topUpScreen;
        // Index into the room state's package list; the dialog text, the SMS text and the SMS
        // number are all read from that same entry.
        this.index = index;
    }

    @Override
    public void precessClicked() {
        ((RoomStageAdapter) this.screen.presenter).screen.game.exitDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
        ((RoomStageAdapter) this.screen.presenter).screen.game.exitDialog.show(((RoomStageAdapter) this.screen.presenter).screen.game.dialogLayer, LayoutHelper.newBuilder("Nhắn tin để nạp ").append(((RoomStageAdapter) this.screen.presenter).getRoomState().packages.get(this.index).diamonds).append(" kim cương  ( phí ").append(NumberFormatter.formatCompact(Long.parseLong(((RoomStageAdapter) this.screen.presenter).getRoomState().packages.get(this.index).price))).append(" VNĐ ) ?").toString(), new Runnable() {
            @Override
            public void run() {
                GameContext game = ((RoomStageAdapter) DiamondBuyButton2.this.screen.presenter).screen.game.game;
                // The player's level is appended after two hash marks, so smsText ABC at level 12
                // gives ABC##12.
                String smsText = ((RoomStageAdapter) DiamondBuyButton2.this.screen.presenter).getRoomState().packages.get(DiamondBuyButton2.this.index).smsText + "##"
                        + ((RoomStageAdapter) DiamondBuyButton2.this.screen.presenter).getMainState().level;
                String smsNumber = LayoutHelper.newBuilder("").append(((RoomStageAdapter) DiamondBuyButton2.this.screen.presenter).getRoomState().packages.get(DiamondBuyButton2.this.index).smsNumber).toString();
                // The game context is cast to AndroidLauncher, so this path only works when the
                // launcher itself is the game object.
                AndroidLauncher launcher = (AndroidLauncher) game;
                // runOnUiThread posts the SMS task to the Android UI thread rather than running it
                // on the thread that handled the dialog callback.
                launcher.runOnUiThread(new SmsIntentTask(launcher, smsNumber, smsText));
                // The top-up screen closes right after the task is posted, without waiting for the
                // SMS step to finish.
                DiamondBuyButton2.this.screen.onTouchBg();
            }
        }, new Runnable() {
            @Override
            public void run() {
                ((RoomStageAdapter) DiamondBuyButton2.this.screen.presenter).screen.game.exitDialog.hide();
            }
        });
        ((RoomStageAdapter) this.screen.presenter).screen.game.exitDialog.setTextNo(LocalizedStrings.getInstance().strings.get("NAME_BUTTON_CANCEL"));
    }
}
