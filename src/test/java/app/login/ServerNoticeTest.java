package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.network.NetworkClient;

import org.junit.Test;

/** What the server tells a logged-in player: a notice, a lost connection, the end of the session. */
public class ServerNoticeTest extends GameOnStandIn {

    @Test
    public void aNoticeShowsALostConnectionOffersTheReconnectAndTheServersMessageEndsTheSession() throws Exception {
        toTheFarm("listener");
        assertEquals(1, servers.notice("Maintenance at 22:00"));
        await(() -> game.toastDialog.getStage() == game.topLayer);
        assertEquals("Maintenance at 22:00", game.toastDialog.label.getText().toString());
        await(() -> game.toastDialog.getScaleX() == 1);
        tap(game.toastDialog.btn_yes);
        await(() -> game.toastDialog.getStage() == null);

        servers.dropConnections();
        await(() -> game.connectFailDialog.getStage() == game.topLayer && game.connectFailDialog.getScaleX() == 1);
        // its button connects again and logs in with the saved login, which leads to the land select screen
        tap(game.connectFailDialog.btn_yes);
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready);

        assertEquals(1, servers.endSessions("Signed in on another device"));
        await(() -> game.sellerPanel.getStage() == game.topLayer);
        assertEquals("Signed in on another device", game.sellerPanel.label.getText().toString());
        assertFalse(NetworkClient.getInstance().connected);
    }
}
