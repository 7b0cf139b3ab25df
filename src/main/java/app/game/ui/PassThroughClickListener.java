/*
 * A click listener with no behaviour of its own: clicked only calls the ClickListener version, and
 * the owner is not kept.
 */
package app.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PassThroughClickListener extends ClickListener {
    public PassThroughClickListener(EntityManager owner) { }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
