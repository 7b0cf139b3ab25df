/*
 * Keeps the top-up screen's tabIndex equal to the selected index of its networkBox whenever that
 * widget fires a change event.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class SelectionChangeListener extends ChangeListener {

    public final TopUpScreen owner;

    public SelectionChangeListener(TopUpScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.tabIndex = owner.networkBox.getSelectedIndex();
    }
}
