/*
 * A close button for the gift-code dialog: a click hides the dialog and removes the overlay that
 * the owning screen put up for it.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class BackButton extends SButton {

    public final GiftCodeDialog dialog;
    public final GameAction screen;

    public BackButton(GiftCodeDialog dialog, TextureRegion textureRegion, GameAction screen) {

        super(textureRegion);
        this.dialog = dialog;
        this.screen = screen;
    }

    @Override
    public void precessClicked() {
        // The dialog is hidden, not detached, so it can be shown again. The screen must be a
        // RoomStageAdapter, or the cast throws.
        dialog.setVisible(false);
        ((RoomStageAdapter) screen).removeOverlay();
    }
}
