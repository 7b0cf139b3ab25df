package app.login;

import org.junit.Before;
import org.junit.Test;

/** The land select screen's ways to the other areas, reached as a guest on the server stand-in. */
public class LandSelectTest extends GameOnStandIn {

    LandSelectScreen land;

    @Before
    public void playAsGuest() throws Exception {
        onGl(() -> screen.backToMenuButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready);
        land = (LandSelectScreen) game.screenManager.currentScreen;
    }

    @Test
    public void theFarmButtonOpensThePlayersFarm() throws Exception {
        onGl(() -> land.farmButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.ready);
    }
}
