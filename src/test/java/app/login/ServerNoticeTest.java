package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.network.NetworkClient;

import org.junit.Test;

/** What the server tells a logged-in player: a notice, the end of the session; and a lost connection. */
public class ServerNoticeTest extends GameOnStandIn {

    @Test
    public void aNoticeShowsAndTheServersMessageEndsTheSession() throws Exception {
        toTheFarm("listener");
        assertEquals(1, servers.notice("Maintenance at 22:00"));
        await(() -> game.toastDialog.getStage() == game.topLayer);
        assertEquals("Maintenance at 22:00", game.toastDialog.label.getText().toString());

        assertEquals(1, servers.endSessions("Signed in on another device"));
        await(() -> game.sellerPanel.getStage() == game.topLayer);
        assertEquals("Signed in on another device", game.sellerPanel.label.getText().toString());
        assertFalse(NetworkClient.getInstance().connected);
        // its button connects again and logs the player back in with the saved login
        int userId = servers.userId("listener");
        tap(game.sellerPanel.btn_yes);
        await(() -> NetworkClient.getInstance().connected && game.sellList.level == userId
                && game.screenManager.currentScreen instanceof LandSelectScreen);
    }

    @Test
    public void aLostConnectionOffersToConnectAgain() throws Exception {
        toTheFarm("dropped");
        servers.dropConnections();
        await(() -> game.connectFailDialog.getStage() == game.topLayer && game.connectFailDialog.getScaleX() == 1);
        assertFalse(NetworkClient.getInstance().connected);
        // its button connects again and goes back to the login screen
        tap(game.connectFailDialog.btn_yes);
        await(() -> NetworkClient.getInstance().connected && game.screenManager.currentScreen instanceof LoginScreen);
    }
}
