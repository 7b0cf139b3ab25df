package app.login;

import app.farm.MainGame;
import app.ui.farmguide.GuildTutorialDialog;

import org.junit.Test;

/** The land select screen's ways to the other areas, reached as a guest on the server stand-in. */
public class LandSelectTest extends GameOnStandIn {

    @Test
    public void theGuideTakesANewPlayerToTheFarmByTaps() throws Exception {
        onGl(() -> screen.backToMenuButton.precessClicked());
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready);
        LandSelectScreen land = (LandSelectScreen) game.screenManager.currentScreen;
        GuildTutorialDialog guide = land.getHud().guideDialog;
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
}
