/*
 * A ClickListener whose constructor takes a panel without storing it. Its clicked method adds
 * nothing to ClickListener's own handling.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DialogClickListener extends ClickListener {
    public DialogClickListener(AchievementPanel dialog) {

    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

    }
}
