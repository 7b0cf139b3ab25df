/*
 * A button whose click does nothing; the owner passed to the constructor is not kept.
 */
package app.game.ui;

import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class EmptyButton extends SButton {
    public EmptyButton(EntityManager owner, TextureRegion region) { super(region); }

    @Override
    public void precessClicked() {
    }
}
