package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import app.farm.MainGame;
import app.resources.GameAssets;
import app.ui.farmguide.GuildTutorialDialog;
import app.ui.gender.GenderSelectGroup;

import org.junit.Test;

import standin.GameSession;

/** The land select screen, reached as a guest (a new player) or as a player who has played before. */
public class LandSelectTest extends GameOnStandIn {

    LandSelectScreen land;

    void playAsGuest() throws Exception {
        onGl(() -> screen.backToMenuButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready);
        land = (LandSelectScreen) game.screenManager.currentScreen;
    }

    @Test
    public void aNewPlayerPicksTheCharacterAndTheNextLoginKeepsIt() throws Exception {
        playAsGuest();
        GenderSelectGroup picker = game.genderSelectGroup;
        assertTrue(picker.isVisible() && picker.hasParent());
        onGl(() -> picker.femaleButton.precessClicked());
        assertTrue(!picker.isVisible() && land.player.female);
        // The saved guest login runs by itself at the next start; its profile has the pick.
        restart();
        await(() -> game.isProcessing);
        pickFirstServer();
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready);
        assertEquals(0, game.sellList.gender);
        assertTrue(!game.genderSelectGroup.isVisible());
    }

    @Test
    public void theGuideTakesANewPlayerToTheFarmByTaps() throws Exception {
        playAsGuest();
        GuildTutorialDialog guide = land.getHud().guideDialog;
        onGl(() -> game.genderSelectGroup.maleButton.precessClicked());
        // the stand-in's new player is at tutorial step 0: the guide opens with its welcome
        await(() -> guide.isVisible() && guide.isNext && cloudsGone());
        tap(guide.dialogBkg);
        await(() -> guide.step == 1 && guide.isNext);
        tap(guide.dialogBkg);
        // the guide dims the land, moves the camera to the farm and points the hand at it
        await(() -> game.state == MainGame.MainState.THAM_FARM && land.sparkleImage.isVisible()
                && game.stageHelper.getRunningTimelinesCount() == 0);
        tap(land.farmButton.image);
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.ready);
    }

    @Test
    public void twoFingersClosingShrinkTheLandAndOpeningGrowItBack() throws Exception {
        land = toTheLand("oldfarmer");
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        GameSession.pinch(view, gl, 480, 300, 400, 100);
        float shrunk = land.buttonGroup.getScaleX();
        assertTrue(shrunk < 0.95f && shrunk > 0.6f);
        GameSession.pinch(view, gl, 480, 300, 100, 400);
        assertTrue(land.buttonGroup.getScaleX() > shrunk);
    }

    @Test
    public void theEventsRewardPictureIsDownloadedFromTheServerAndKept() throws Exception {
        // no picture kept from an earlier start: the one loaded comes from the stand-in's HTTP server
        Gdx.files.local("babylon/avatar").deleteDirectory();
        Gdx.files.external("babylon/avatar").deleteDirectory();
        toTheLand("oldfarmer");
        // the event told at login names its reward picture; the land select screen loads it
        assertEquals("Harvest festival", game.sellList.eventAccount.account.title);
        await(() -> GameAssets.getInstance().placeholderIcon != null && GameAssets.getInstance().placeholderIcon.getTexture() != null);
        assertEquals(64, GameAssets.getInstance().placeholderIcon.getRegionWidth());
        assertEquals(1, Gdx.files.local("babylon/avatar").list().length + Gdx.files.external("babylon/avatar").list().length);
    }
}
