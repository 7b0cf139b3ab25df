package game.ui.dialog;

import f.c.a.w.a.f_2;

import f.c.a.w.a.k.e_2;

public class DialogClickListener extends e_2 {
    /**
     * The dialog argument is ignored. Clicks get only the base behaviour.
     */
    public DialogClickListener(AchievementPanel dialog) {

    }

    @Override
    public void clicked(f_2 event, float x, float y) {
        super.clicked(event, x, y);

    }
}
