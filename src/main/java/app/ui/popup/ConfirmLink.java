/*
 * Confirm action of the account-link prompt: logs out of the current session, then has the
 * launcher start the Facebook login.
 */
package app.ui.popup;

import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.ui.listener.RoomStageAdapter;

public class ConfirmLink implements Runnable {
    public final FacebookLinkButton owner;

    public ConfirmLink(FacebookLinkButton facebookLinkButton) {
        this.owner = facebookLinkButton;
    }

    /**
     * The game's game field must be an AndroidLauncher, or the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((RoomStageAdapter) owner.screen).screen.game.logout();
        ((AndroidLauncher) ((RoomStageAdapter) owner.screen).screen.game.game).loginWithFacebook();
    }
}
