/*
 * A click listener that ignores the FriendsScreen given to its constructor and does nothing beyond
 * the base ClickListener handling.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class FriendsClickListener extends ClickListener {

    public FriendsClickListener(FriendsScreen friendsScreen) {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

    }
}
