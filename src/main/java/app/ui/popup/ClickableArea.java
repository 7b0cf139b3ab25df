package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Adds nothing beyond ClickListener's own handling; the popup argument is not stored.
 */
public class ClickableArea extends ClickListener {
    public ClickableArea(Popup popup) {
    }

    /** Same as {@link #ClickableArea(Popup)}, for a popup that is a plain Actor (SeedHuntDialog). */
    public ClickableArea(Actor popup) {
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
    }
}
