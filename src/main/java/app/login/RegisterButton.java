package app.login;

import app.network.NetworkClient;
import app.network.Packet;
import app.resources.LocalizedStrings;
import app.validation.AlphanumericValidator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import java.io.IOException;

public class RegisterButton extends SButton {
    public final LoginScreen screen;

    public RegisterButton(LoginScreen sc,
                          String text,
                          f.c.a.r.r.r normalBg,
                          BitmapFont font,
                          Color color) {
        super(text, normalBg, font, color);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        if (!screen.registerUsernameField.isVisible()) {
            return;
        }
        String msg = "";
        String title = "";

        if (screen.registerUsernameField.getText().length() > 0
                && screen.registerPasswordField.getText().length() > 0) {
            if (screen.registerUsernameField.getText().length() < 5) {
                msg = "Tên đăng nhập phải lớn hơn 5 ký tự";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!AlphanumericValidator.getInstance().isValid(screen.registerUsernameField.getText())) {
                msg = "Tên đăng nhập không được chứa ký tự đặc biệt và dấu cách ";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!AlphanumericValidator.getInstance().isValid(screen.registerPasswordField.getText())) {
                msg = "Mật khẩu không được chứa ký tự đặc biệt và dấu cách ";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!AlphanumericValidator.getInstance().isValid(screen.rePasswordField.getText())) {
                msg = "Mật khẩu không được chứa ký tự đặc biệt và dấu cách ";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else if (!screen.registerPasswordField.getText().equals(screen.rePasswordField.getText())) {
                msg = "Mật khẩu không trùng khớp, bạn vui lòng nhập lại!";
                title = LocalizedStrings.getInstance().strings.get("RETRY");
            } else {
                //start loading
                screen.mainGame.isProcessing = true;
                String username = screen.registerUsernameField.getText();
                String password = screen.registerPasswordField.getText();
                AndroidLauncher androidLauncher = (AndroidLauncher) screen.mainGame.game;
                // registration is only sent when a device id is known
                if (!androidLauncher.imei.equals("DefaultIMEI") && !androidLauncher.imei.equals("")) {
                    String imei = androidLauncher.imei;
                    //send data
                    Packet packet = new Packet((byte) 1);
                    try {
                        packet.output.writeUTF(username);
                        packet.output.writeUTF(password);
                        packet.output.writeByte(1);
                        packet.output.writeUTF(imei);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    NetworkClient.getInstance().send(packet);
                    return;
                }
                androidLauncher.mainGame.isProcessing = false;
                androidLauncher.onImeiUnavailable();
                return;
            }
        } else {
            msg = "Bạn chưa nhập tên đăng nhập hoặc mật khẩu";
            title = LocalizedStrings.getInstance().strings.get("RETRY");
        }

        //show confirm
        screen.mainGame.showConfirm(msg, title);
    }
}
