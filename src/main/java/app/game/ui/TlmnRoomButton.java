/*
 * A button that, when clicked, switches the screen manager to the TLMNRoom state, reaching it
 * through the owner's game context, as IntelligenceRoomButton does for its own state.
 */
package app.game.ui;

import app.login.ScreenManager;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TlmnRoomButton extends SButton {
    public final EntityManager owner;
    public TlmnRoomButton(EntityManager owner, TextureRegion region) { super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.gameContext.screen.game.screenManager.setState(ScreenManager.ScreenState.TLMNRoom);
    }
}
