package app.game.ui;

import app.login.ScreenManager;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import f.c.a.r.r.r;

/**
 * Button that switches the shared screen manager to the IntelligenceRoom state when clicked.
 */
public class IntelligenceRoomButton extends SButton {
    public final EntityManager owner;
    public IntelligenceRoomButton(EntityManager owner, r region) { super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.gameContext.screen.game.screenManager.setState(ScreenManager.ScreenState.IntelligenceRoom);
    }
}
