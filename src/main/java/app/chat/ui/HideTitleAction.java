/*
 * Scene2d action that hides the owner's title label; act returns true, so it completes on its
 * first frame.
 */
package app.chat.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

public class HideTitleAction extends Action {
    public final DoubleLabel owner;

    public HideTitleAction(DoubleLabel owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        owner.titleLabel.setVisible(false);
        return true;
    }
}
