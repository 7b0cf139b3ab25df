/*
 * A button that closes an AchievementPanel by hiding it. The panel stays on its stage, so it can
 * be made visible again.
 */
package game.ui.dialog;

import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CloseButton extends SButton {
    public final AchievementPanel dialog;

    public CloseButton(AchievementPanel dialog, TextureRegion region) {
        super(region);
        this.dialog = dialog;
    }

    @Override
    public void precessClicked() {
        this.dialog.setVisible(false);
    }
}
