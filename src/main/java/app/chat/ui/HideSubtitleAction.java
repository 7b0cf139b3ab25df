/*
 * Scene2d action that hides the owner's subtitle label; act returns true, so the action completes
 * on its first frame.
 */
package app.chat.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

public class HideSubtitleAction extends Action {
    public final DoubleLabel owner;

    public HideSubtitleAction(DoubleLabel owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        owner.subtitleLabel.setVisible(false);
        return true;
    }
}
