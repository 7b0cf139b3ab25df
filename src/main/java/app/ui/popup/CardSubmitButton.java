/*
 * Validates the top-up card code and serial typed into a TopUpScreen and, when both pass, sends
 * them to the server in one packet along with the account name and the selected network index.
 * Every outcome shows a toast on the game's top layer if a toast dialog exists, and every outcome
 * clears the game's isProcessing flag. Only a successful send also calls onTouchBg on the form.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.farm.MainGame;
import app.network.NetworkClient;
import app.network.Packet;
import app.ui.listener.RoomStageAdapter;
import game.ui.dialog.InfoDialog;

import java.io.IOException;

/**
 * Nút gửi mã thẻ nạp và số serial lên máy chủ.
 */
public class CardSubmitButton extends SButton {
    public final TopUpScreen form;

    public CardSubmitButton(TopUpScreen card, String str, TextureRegion color1, BitmapFont color2, Color color3) {
        super(str, color1, color2, color3);
        this.form = card;
    }

    @Override
    public void precessClicked() {
        // The code must be non-blank after trimming and at most 15 characters counted untrimmed,
        // so a 16-character entry falls through to the invalid-code branch below.
        if (form.codeField.getText().toString() != null
                && !form.codeField.getText().toString().trim().equals("")
                && form.codeField.getText().toString().length() <= 15) {
            // The serial is only checked for blankness, so any non-blank length is accepted.
            if (form.serialField.getText().toString().trim().equals("")) {
                MainGame game = ((RoomStageAdapter) form.presenter).screen.game;
                InfoDialog infoDialog = game.toastDialog;
                if (infoDialog != null) {
                    infoDialog.show(game.topLayer, "Bạn hãy nhập vào số Serial");
                }
                game.isProcessing = false;
            } else {
                String tempStr = ((RoomStageAdapter) form.presenter).getMainState().accountName;
                int networkId = form.networkBox.getSelectedIndex();
                String codeStr = form.codeField.getText().toString();
                String serialStr = form.serialField.getText().toString();
                // The write order here is the wire layout: account name, network index as a short,
                // card code, then serial. A write failure is only printed, and the packet is still
                // sent.
                Packet pkt = new Packet((byte) 100);
                try {
                    pkt.dataOut.writeUTF(tempStr);
                    pkt.dataOut.writeShort(networkId);
                    pkt.dataOut.writeUTF(codeStr);
                    pkt.dataOut.writeUTF(serialStr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                NetworkClient.getInstance().sendPacket(pkt);
                MainGame game = ((RoomStageAdapter) form.presenter).screen.game;
                InfoDialog infoDialog = game.toastDialog;
                if (infoDialog != null) {
                    infoDialog.show(game.topLayer, "Hệ thống đang xử lý!");
                }
                game.isProcessing = false;
                form.onTouchBg();
            }
        } else {
            MainGame game = ((RoomStageAdapter) form.presenter).screen.game;
            InfoDialog infoDialog = game.toastDialog;
            if (infoDialog != null) {
                infoDialog.show(game.topLayer, "Mã số thẻ không hợp lệ!");
            }
            game.isProcessing = false;
        }
    }
}
