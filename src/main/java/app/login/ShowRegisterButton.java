/*
 * Text button that switches the shared LoginScreen into register mode by calling
 * setRegisterMode(true) on click, the counterpart of ShowLoginButton.
 */
package app.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

public class ShowRegisterButton extends SButton {
    public final LoginScreen screen;

    public ShowRegisterButton(LoginScreen sc,
                              String text,
                              TextureRegion normalBg,
                              BitmapFont font,
                              Color color) {
        // Unlike the image-only ShowLoginButton, this passes text, font and color to the SButton
        // constructor.
        super(text, normalBg, font, color);
        screen = sc;
    }

    @Override
    public void precessClicked() {
        screen.setRegisterMode(true);
    }
}
