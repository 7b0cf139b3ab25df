/*
 * Closes a popup when clicked: it hides the popup, releases the camera focus if the main state
 * holds any items, then removes the room overlay. The second constructor passes an Actor's
 * setVisible as the Popup, so Popup must be a functional interface.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class CloseButton extends SButton {

    public final Popup popup;
    public final GameAction game;

    public CloseButton(Popup popup, TextureRegion image, GameAction game) {
        super(image);
        this.popup = popup;
        this.game = game;
    }

    /** For a popup that is a plain Actor (SeedHuntDialog): closing hides that actor. */
    public CloseButton(Actor popup, TextureRegion image, GameAction game) {
        this(popup::setVisible, image, game);
    }

    @Override
    public void precessClicked() {
        popup.setVisible(false);
        if (((RoomStageAdapter) game).getMainState().items.size() > 0) {
            ((RoomStageAdapter) game).getCamera().focus.release();
        }

        ((RoomStageAdapter) game).removeOverlay();
    }
}
