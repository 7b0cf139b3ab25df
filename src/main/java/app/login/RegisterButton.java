/*
 * Registration: when the register fields are visible, a click checks the username, password and
 * repeated password, then either shows a retry dialog or sends a type-1 Packet through the
 * NetworkClient singleton. The launcher's imei must be known before sending. Otherwise the busy
 * flag is cleared and the launcher is told the id is unavailable.
 */
package app.login;

import app.network.NetworkClient;
import app.network.Packet;
import app.resources.LocalizedStrings;
import app.validation.AlphanumericValidator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import java.io.IOException;

public class RegisterButton extends SButton {
    public final LoginScreen screen;

    public RegisterButton(LoginScreen sc,
                          String text,
                          TextureRegion normalBg,
                          BitmapFont font,
                          Color color) {
        super(text, normalBg, font, color);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        // Ignoring clicks while the register username field is hidden keeps this button from
        // validating or sending register input.
        if (!screen.usernameFieldForRegister.isVisible()) {
            return;
        }
        String msg = "";
        String title = "";

        // Only username and password must be non-empty; the repeat field is checked later by the
        // alphanumeric and equality tests.
        if (screen.usernameFieldForRegister.getText().length() > 0
                && screen.passwordFieldForRegister.getText().length() > 0) {
            // Checks run in order and the first failure sets the message: length under 5, then a
            // non-alphanumeric username, password or repeated password, then a mismatch. For
            // 'abc12' / 'pw1' / 'pw2' only the mismatch test fails.
            if (screen.usernameFieldForRegister.getText().length() < 5) {
                msg = "Tên đăng nhập phải lớn hơn 5 ký tự";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!AlphanumericValidator.getInstance().isValid(screen.usernameFieldForRegister.getText())) {
                msg = "Tên đăng nhập không được chứa ký tự đặc biệt và dấu cách ";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!AlphanumericValidator.getInstance().isValid(screen.passwordFieldForRegister.getText())) {
                msg = "Mật khẩu không được chứa ký tự đặc biệt và dấu cách ";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!AlphanumericValidator.getInstance().isValid(screen.rePasswordFieldForRegister.getText())) {
                msg = "Mật khẩu không được chứa ký tự đặc biệt và dấu cách ";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!screen.passwordFieldForRegister.getText().equals(screen.rePasswordFieldForRegister.getText())) {
                msg = "Mật khẩu không trùng khớp, bạn vui lòng nhập lại!";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else {
                //start loading
                screen.game.isProcessing = true;
                String username = screen.usernameFieldForRegister.getText();
                String password = screen.passwordFieldForRegister.getText();
                AndroidLauncher androidLauncher = (AndroidLauncher) screen.game.game;
                // registration is only sent when a device id is known
                if (!androidLauncher.imei.equals("DefaultIMEI") && !androidLauncher.imei.equals("")) {
                    String imei = androidLauncher.imei;
                    //send data
                    Packet packet = new Packet((byte) 1);
                    try {
                        packet.dataOut.writeUTF(username);
                        packet.dataOut.writeUTF(password);
                        packet.dataOut.writeByte(1);
                        packet.dataOut.writeUTF(imei);
                    } catch (IOException e) {
                        // A write failure is only printed; the packet is still sent with whatever
                        // was written.
                        e.printStackTrace();
                    }
                    NetworkClient.getInstance().sendPacket(packet);
                    return;
                }
                // Clears isProcessing on the launcher's mainGame, since no packet is sent on this
                // path.
                androidLauncher.mainGame.isProcessing = false;
                androidLauncher.onImeiUnavailable();
                return;
            }
        } else {
            msg = "Bạn chưa nhập tên đăng nhập hoặc mật khẩu";
            title = LocalizedStrings.getInstance().strings.get("RETRY");
        }

        //show confirm
        screen.game.showConfirm(msg, title);
    }
}
