package app.ui.farmguide;

import f.c.a.w.a.f_2;
import f.c.a.w.a.k.e_2;

/**
 * Forwards every click to the dialog's executeStep after the base handler runs.
 */
public class GuideCloseListener extends e_2 {

    public final GuildTutorialDialog panel;

    public GuideCloseListener(GuildTutorialDialog panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(f_2 event, float x, float y) {
        super.clicked(event, x, y);

        panel.executeStep();
    }
}
