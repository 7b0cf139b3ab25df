package app.game.ui;

import com.tormevel.gamenongtrai.utils.ui.SButton;
import f.c.a.r.r.r;

public class EmptyButton extends SButton {
    public EmptyButton(EntityManager owner, r region) { super(region); }

    /**
     * Clicks are taken and do nothing. The owner argument is not kept.
     */
    @Override
    public void precessClicked() {
    }
}
