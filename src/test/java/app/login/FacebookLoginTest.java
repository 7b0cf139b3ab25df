package app.login;

import static org.junit.Assert.assertEquals;

import com.facebook.login.LoginManager;

import org.junit.Test;

/** Logging in with Facebook from the login screen, signed in on the Facebook stand-in. */
public class FacebookLoginTest extends GameOnStandIn {

    @Test
    public void theFacebookButtonLogsInAsTheFacebookUserAndTheNextStartLogsInThroughFacebookByItself() throws Exception {
        LoginManager.signInAs("100000000000002");
        onGl(() -> screen.showRePasswordButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
        assertEquals("100000000000002", game.cache.account);
        assertEquals(1, game.cache.type);
        assertEquals("100000000000002", controller.get().userId);
        // After the restart, only the server pick follows; no tap on the login screen is made.
        restart();
        pickFirstServer();
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen);
        assertEquals("100000000000002", game.cache.account);
    }
}
