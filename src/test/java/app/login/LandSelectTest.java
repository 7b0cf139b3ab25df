package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.farm.MainGame;
import app.ui.popup.GroupShop;
import app.resources.GameAssets;
import app.ui.farmguide.GuildTutorialDialog;
import app.ui.gender.GenderSelectGroup;
import game.actor.bird.Bird;
import game.farm.actor.DraggablePotActor;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.farm.hud.FarmHud;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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
    public void theGuideTakesANewPlayerToTheFarmAndThroughTheHarvestPlantingBirdAndWormByTaps() throws Exception {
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
        // on the farm the guide tells of the harvest; its panel's button takes the camera to the ripe crop
        FarmScreen farm = (FarmScreen) game.screenManager.currentScreen;
        FarmHud hud = farm.getHud();
        await(() -> hud.guideDialog.step == 2 && hud.guideDialog.isNext && cloudsGone());
        tap(hud.guideDialog.dialogBkg);
        await(hud.rankPanel::isVisible);
        tap(hud.rankPanel.plantButton.image);
        // the crop stands above the guide's dark overlay with its floor, the guide hand above it, and its tap opens the harvest popup
        TreeWormActor crop = farm.entityManager.getPlantsOfKind(1).get(0);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        assertTrue(crop.getZIndex() > farm.entityManager.getHintImage().getZIndex() && farm.entityManager.tutorialHand.getZIndex() > crop.getZIndex());
        tap(crop);
        await(hud.treeGuide::isVisible);
        // the sickle dragged onto it harvests it into the storehouse
        Actor sickle = null;
        for (Actor a : hud.treeGuide.getChildren()) if (a instanceof MyButton) sickle = a;
        Vector2 at = middle(sickle), plant = middle(crop);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(plant.x - 200, plant.y, plant.x, plant.y);
        await(() -> farm.entityManager.getPlantsOfKind(1).isEmpty() && game.sellList.homeView.findStack((byte) 1) != null);
        // the planting step: its panel's button points at the empty pots, and one drag of a carrot plants all three
        await(() -> hud.guideDialog.step == 3 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        await(hud.rankPanel::isVisible);
        tap(hud.rankPanel.plantButton.image);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        List<PlantPotActor> pots = new ArrayList<>(farm.entityManager.plantSprites);
        pots.sort(Comparator.comparing(PlantPotActor::getX));
        tap(pots.get(0));
        await(hud.itemPanel::isVisible);
        Vector2 seed = middle(hud.itemPanel.slots.get(0).itemButton), first = middle(pots.get(0)), last = middle(pots.get(2));
        drag(seed.x, seed.y, seed.x, seed.y - 80);
        drag(first.x - 60, first.y, last.x, last.y);
        // the server's worm on a crop opens the bird step (42), which lifts the row's empty bird place; its tap opens the birds
        await(() -> game.state == MainGame.MainState.HD_MUA_CHIM && !farm.entityManager.animals.isEmpty() && !hud.guideDialog.isVisible()
                && game.stageHelper.getRunningTimelinesCount() == 0);
        Bird place = farm.entityManager.chickens.get(0);
        tap(place);
        await(() -> ShopTest.shows(hud.cartPanel, 2) && hud.cartPanel.tutorialHand.isVisible());
        Actor buy = ((GroupShop.ShopItemCell) hud.cartPanel.plantTable.getChildren().get(0)).btnBuy.image;
        tap(buy);
        // the bird bought sits on the row; the guide's worm step: its panel's button points at the worm, whose tap sends the bird
        await(() -> place.data != null && hud.guideDialog.step == 4 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        await(hud.rankPanel::isVisible);
        tap(hud.rankPanel.plantButton.image);
        await(() -> game.state == MainGame.MainState.HD_BAT_SAU_DONE && game.stageHelper.getRunningTimelinesCount() == 0);
        tap(farm.entityManager.animals.get(0));
        await(() -> game.state == MainGame.MainState.HD_CAT_SAU && farm.entityManager.animals.isEmpty() && servers.stock(game.sellList.level, 3, 1) == 1);
        // the worm brings level 2, whose reward popup, closed, moves the guide on to its next step
        await(hud.rewardPanel::isVisible);
        tap(hud.rewardPanel.shareButton);
        await(() -> !hud.rewardPanel.isVisible() && hud.guideDialog.step == 5);
    }

    @Test // SCAFFOLDING
    public void guideSegmentBFromTheScaffoldingPlayer() throws Exception { // SCAFFOLDING
        // SCAFFOLDING: guideb as the guide's first machine harvest leaves it (tutorial code 3): it resumes at HD_SELL_GT on the land select screen
        servers.addReturningPlayer("guideb", "secret1"); // SCAFFOLDING
        servers.setTutorialStep("guideb", 3); // SCAFFOLDING
        servers.setExp("guideb", 215); // SCAFFOLDING
        servers.giveBird("guideb", 1, 2, 20); // SCAFFOLDING
        servers.guideMachineDone("guideb", 0, 1, 600); // SCAFFOLDING
        onGl(() -> { // SCAFFOLDING
            screen.usernameField.setText("guideb"); // SCAFFOLDING
            screen.passwordField.setText("secret1"); // SCAFFOLDING
            screen.loginButton.precessClicked(); // SCAFFOLDING
        }); // SCAFFOLDING
        await(() -> game.screenManager.currentScreen instanceof LandSelectScreen && game.screenManager.ready && cloudsGone()); // SCAFFOLDING
        guideSegmentB(); // SCAFFOLDING
    } // SCAFFOLDING

    /**
     * The guide from its sale to the saved pot: from the screen where tutorial code 3 was sent (the
     * machine screen, or the land select screen of a player who resumes there) at HD_SELL_GT, with
     * the guide's machine product in the store and the gold of row 2 and six clay pots (600); ends
     * on the farm at HD_UPGRADE_POT, the server at tutorial step 5.
     */
    void guideSegmentB() throws Exception {
        GameScreen at = (GameScreen) game.screenManager.currentScreen;
        FarmHud hud = at.getHud();
        int user = game.sellList.level;
        // the guide's two sale steps; the second's tap points its hand at the menu button, which opens the order board
        await(() -> game.state == MainGame.MainState.HD_SELL_GT && hud.guideDialog.step == 12 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        await(() -> hud.guideDialog.step == 13 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        await(() -> game.state == MainGame.MainState.HD_SELL && hud.sparkleLeft.isVisible());
        tap(hud.expandButton);
        await(() -> hud.orderPanel.isVisible() && hud.orderPanel.arrowImage.isVisible());
        // its one order, the machine's product, delivered: the server's answer brings the next level, whose popup's close leads to the cloud
        tap(hud.orderPanel.orderCells.get(0));
        tap(hud.orderPanel.deliverButton);
        await(() -> game.state == MainGame.MainState.HD_WAIT_SELL && hud.rewardPanel.isVisible());
        tap(hud.rewardPanel.shareButton);
        await(() -> game.state == MainGame.MainState.HD_OPEN_CLOUD);
        if (at instanceof MachineScreen) {
            await(() -> hud.guideDialog.step == 16 && hud.guideDialog.isNext);
            tap(hud.guideDialog.dialogBkg);
            tap(hud.shopPanel.farmButton);
        } else {
            tap(((LandSelectScreen) at).farmButton.image);
        }
        // on the farm the camera goes to the cloud over row 2, whose tap opens its unlock
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.ready && cloudsGone());
        FarmScreen farm = (FarmScreen) game.screenManager.currentScreen;
        FarmHud farmHud = farm.getHud();
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        tap(farm.entityManager.nextCloud);
        await(farmHud.cloudDialog::isVisible);
        tap(farmHud.cloudDialog.unlockButton.image);
        await(() -> game.state == MainGame.MainState.HD_BUY_POT && Boolean.TRUE.equals(servers.lands(user).get((byte) 2)));
        await(() -> farmHud.guideDialog.step == 17 && farmHud.guideDialog.isNext);
        tap(farmHud.guideDialog.dialogBkg);
        await(() -> farm.entityManager.buyPot != null && game.stageHelper.getRunningTimelinesCount() == 0);
        tap(farm.entityManager.buyPot);
        await(() -> ShopTest.shows(farmHud.cartPanel, 1));
        // six clay pots bought (52), one for each place of row 2, close the shop: the guide's pot placing
        GroupShop.ShopItemCell clay = null;
        for (Actor a : farmHud.cartPanel.plantTable.getChildren()) if (((GroupShop.ShopItemCell) a).data.category == 1) clay = (GroupShop.ShopItemCell) a;
        int pots = servers.stock(user, 2, 1);
        for (int i = 0; i < 6; i++) tap(clay.btnBuy.image);
        await(() -> game.state == MainGame.MainState.HD_DAT_CHAU && servers.stock(user, 2, 1) == pots + 6 && farmHud.rankPanel.isVisible());
        tap(farmHud.rankPanel.plantButton.image);
        await(() -> farmHud.guideDialog.step == 18 && farmHud.guideDialog.isNext);
        tap(farmHud.guideDialog.dialogBkg);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        // a tap on an empty place of row 2 shows the pots in stock, and a clay pot dragged from there stands where it is dropped; all six places filled end the step
        List<DraggablePotActor> places = new ArrayList<>(farm.entityManager.potSlots);
        places.removeIf(p -> p.potData.index != 2);
        places.sort(Comparator.comparing(p -> p.potType));
        // the last place first, dropped there from the pots that its neighbour's tap shows (a tap on the last place itself, at the screen's right, does not reach it)
        places.add(0, places.remove(5));
        for (DraggablePotActor place : places) {
            await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
            tap(place == places.get(0) ? places.get(5) : place);
            await(() -> farmHud.recipePanel.isVisible() && !farmHud.recipePanel.slots.isEmpty());
            Vector2 pot = middle(farmHud.recipePanel.slots.get(0).itemButton), to = middle(place);
            drag(pot.x, pot.y, pot.x, pot.y - 80);
            drag(to.x, to.y - 120, to.x, to.y);
            await(() -> servers.potLevel(user, 2, place.potType) == 1);
        }
        await(() -> game.state == MainGame.MainState.HD_SAVE_POT);
        // the guide's save step: its panel's button points at the row, and the menu of a pot there saves it (90), which sends tutorial code 5
        await(() -> farmHud.guideDialog.step == 19 && farmHud.guideDialog.isNext);
        tap(farmHud.guideDialog.dialogBkg);
        await(farmHud.rankPanel::isVisible);
        tap(farmHud.rankPanel.plantButton.image);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        PlantPotActor saved = farm.entityManager.plantSprites.stream().filter(p -> p.plot.index == 2).min(Comparator.comparing(p -> p.plot.kind)).get();
        tap(saved);
        await(() -> farmHud.animalPanel.isVisible() && farmHud.animalPanel.glow.isVisible());
        tap(farmHud.animalPanel.slots.get(0).button);
        await(() -> game.state == MainGame.MainState.HD_UPGRADE_POT && servers.tutorialStep(user) == 5);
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
