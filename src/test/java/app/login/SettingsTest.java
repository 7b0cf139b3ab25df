package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.login.LoginManager;

import app.farm.MainGame;
import app.ui.popup.SettingsDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The farm's settings dialog, opened by the bottom menu's settings button for a guest on the server stand-in. */
public class SettingsTest extends GameOnStandIn {

    SettingsDialog settings;

    /** The player turned the sound off in an earlier session. */
    @Before
    @Override
    public void startAtTheServerList() throws Exception {
        // Written before super starts the game, so the game reads the sound as off at startup.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.tormevel.gamenongtrai", 0)
                .edit().putBoolean("amthanh", false).commit();
        super.startAtTheServerList();
    }

    @Before
    public void openTheSettingsOnTheFarm() throws Exception {
        FarmScreen farm = playOnTheFarm();
        onGl(() -> farm.getHud().topBar.settingsButton.precessClicked());
        settings = farm.getHud().settingsDialog;
        assertTrue(settings.isVisible());
    }

    @Test
    public void theSoundSwitchShowsTheSavedSettingAndEachTapSavesItAndMutesOrUnmutes() throws Exception {
        assertFalse(settings.soundToggle.isOn());
        // Calls the switch's listener directly; each call flips it, so the first turns the sound
        // on and the second turns it off again.
        onGl(() -> settings.soundToggle.clickListener.touchUp(null, 0, 0, 0, 0));
        assertTrue(MainGame.musicEnabled);
        // The default is the opposite of the expected value, so a missing key fails the check; the
        // same holds at the check that follows the second tap.
        assertTrue(game.boxPanel.prefs.getBoolean("amthanh", false));
        onGl(() -> settings.soundToggle.clickListener.touchUp(null, 0, 0, 0, 0));
        assertFalse(MainGame.musicEnabled);
        assertFalse(game.boxPanel.prefs.getBoolean("amthanh", true));
    }

    // The dialog shows its Facebook link row only to guests on iOS, so its button is pressed here.
    @Test
    public void linkingToFacebookLogsOutThenLogsInAsTheFacebookUser() throws Exception {
        LoginManager.signInAs("100000000000003");
        onGl(() -> settings.facebookButton.precessClicked());
        onGl(() -> game.confirmDialog.btn_yes.clicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.cache.type == 1);
        assertEquals("100000000000003", game.cache.account);
    }

    @Test
    public void aCancelledFacebookLinkLeavesTheGuestLoggedOutOnTheLoginScreen() throws Exception {
        // With no Facebook user, the link comes back cancelled and the guest is left logged out.
        LoginManager.signInAs(null);
        onGl(() -> settings.facebookButton.precessClicked());
        onGl(() -> game.confirmDialog.btn_yes.clicked());
        await(() -> game.screenManager.currentScreen instanceof LoginScreen && game.screenManager.ready && !game.isProcessing);
        // The saved login flag is cleared; the true default makes a missing key fail.
        assertFalse(game.boxPanel.prefs.getBoolean("login", true));
    }
}
