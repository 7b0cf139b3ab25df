/*
 * Cancel action of the account-link confirmation: hides the game's shared confirm dialog, reached
 * through the owner button's screen.
 */
package app.ui.popup;

import app.ui.listener.RoomStageAdapter;

public class CancelLink implements Runnable {
    public final FacebookLinkButton owner;

    public CancelLink(FacebookLinkButton facebookLinkButton) {
        this.owner = facebookLinkButton;
    }

    @Override
    public void run() {
        ((RoomStageAdapter) owner.screen).screen.game.confirmDialog.hide();
    }
}
