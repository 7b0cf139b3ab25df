/*
 * A panel button that resets sellList.O, calls the Android launcher's shareLevelUp, then hides
 * both the panel's button2 and the panel.
 */
package game.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SubmitButton extends SButton {
    public final MainGame game;
    public final String itemName;
    public final byte itemType;
    public final AchievementPanel dialog;

    public SubmitButton(AchievementPanel dialog, String drawableKey, TextureRegion region, BitmapFont font, Color fontColor, MainGame game, String itemName, byte itemType) {
        super(drawableKey, region, font, fontColor);
        this.dialog = dialog;
        this.game = game;
        this.itemName = itemName;
        this.itemType = itemType;
    }

    @Override
    public void precessClicked() {
        // O is reset before the share call, so it is already 0 even if shareLevelUp throws.
        this.game.sellList.O = 0;
        ((AndroidLauncher) this.game.game).shareLevelUp(
                9,
                this.itemName,
                "" + this.itemType
        );
        // button2 stays hidden if the panel is shown again later.
        this.dialog.button2.setVisible(false);
        this.dialog.setVisible(false);
    }
}
