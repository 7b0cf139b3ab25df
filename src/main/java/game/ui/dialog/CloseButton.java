package game.ui.dialog;

import com.tormevel.gamenongtrai.utils.ui.SButton;

import f.c.a.r.r.r;

public class CloseButton extends SButton {
    public final AchievementPanel dialog;

    public CloseButton(AchievementPanel dialog, r region) {
        super(region);
        this.dialog = dialog;
    }

    /**
     * Only hides the panel. It stays in the stage and can be shown again.
     */
    @Override
    public void precessClicked() {
        this.dialog.setVisible(false);
    }
}
