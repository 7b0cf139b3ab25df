/*
 * A click listener that, after the default ClickListener handling, calls executeStep on the
 * GuildTutorialDialog it was given.
 */
package app.ui.farmguide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class GuideCloseListener extends ClickListener {

    public final GuildTutorialDialog panel;

    public GuideCloseListener(GuildTutorialDialog panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        panel.executeStep();
    }
}
