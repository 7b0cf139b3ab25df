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
import app.ui.popup.FriendCard;
import app.ui.popup.FriendsScreen;
import app.ui.popup.GroupShop;
import app.ui.popup.ShopScreen;
import app.ui.popup.TradeDialog;
import app.resources.GameAssets;
import app.ui.farmguide.GuildTutorialDialog;
import app.ui.gender.GenderSelectGroup;
import game.actor.bird.Bird;
import game.farm.actor.DraggablePotActor;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.farm.hud.FarmHud;
import ui.machine.MachineActor;
import game.ui.insect.InsectCatcher;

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
    public void theGuideTakesANewPlayerFromTheCharacterPickToItsEndByTaps() throws Exception {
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
        guideSegmentA(farm);
        guideSegmentB();
        guideSegmentC((FarmScreen) game.screenManager.currentScreen);
        // the visited farm's step 24, closed; the side menu's farm button takes the player home, whose camera goes to row 2's pots
        FarmScreen visited = (FarmScreen) game.screenManager.currentScreen;
        tap(visited.getHud().guideDialog.dialogBkg);
        tap(visited.getHud().shopPanel.farmButton);
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.currentScreen != visited && game.screenManager.ready && cloudsGone());
        guideSegmentD();
    }

    /**
     * The guide from its step 5 on the farm (HD_CAT_SAU, tutorial code 2 sent) to tutorial code 3,
     * by taps: a fertilizer bought in the shop (54) for 30 diamonds and put on a crop (15), the
     * juicer unlocked on the machine screen, whose level's popup leads on to the production, a
     * carrot juice made (17) and, made in the stand-in's 10 seconds, collected (18). Ends on the
     * machine screen in HD_SELL_GT, the harvest's achievements panel (FarmHud.showVipPanel) over
     * the guide's step 12.
     */
    void guideSegmentA(FarmScreen farm) throws Exception {
        FarmHud hud = farm.getHud();
        GuildTutorialDialog guide = hud.guideDialog;
        int userId = game.sellList.level;
        await(() -> guide.step == 5 && guide.isNext);
        tap(guide.dialogBkg);
        await(() -> game.state == MainGame.MainState.HD_MUA_PHAN && guide.step == 6 && guide.isNext);
        tap(guide.dialogBkg);
        // the fertilizer's panel; its button takes the camera to the crops, where a crop's tap shows its fertilizer button
        await(() -> game.state == MainGame.MainState.HD_BON_PHAN && hud.rankPanel.isVisible());
        tap(hud.rankPanel.plantButton.image);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        TreeWormActor crop = farm.entityManager.getPlantsOfKind(1).get(0);
        tap(crop);
        await(hud.timeTreePanel::isVisible);
        tap(hud.timeTreePanel.fertilizeButton.image);
        // none in stock: the shop opens on the fertilizers, the guide's hand on the first, which is bought (54) for 30 diamonds
        await(() -> ShopTest.shows(hud.cartPanel, 3) && hud.cartPanel.tutorialHand.isVisible());
        int diamonds = servers.diamonds(userId);
        tap(((GroupShop.ShopItemCell) hud.cartPanel.plantTable.getChildren().get(0)).btnBuy.image);
        await(() -> !hud.cartPanel.isVisible() && !game.sellList.mainView.charges.isEmpty() && game.stageHelper.getRunningTimelinesCount() == 0);
        assertEquals(diamonds - 30, servers.diamonds(userId));
        // now the crop's fertilizer button offers it; dragged onto the crop (15), the guide goes on to the machines
        tap(crop);
        await(hud.timeTreePanel::isVisible);
        tap(hud.timeTreePanel.fertilizeButton.image);
        await(hud.upgradePanel::isVisible);
        Vector2 at = middle(hud.upgradePanel.slots.get(0).itemButton), on = middle(crop);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(on.x - 200, on.y, on.x, on.y);
        // the fertilized crop's timer runs again, and the farm is shown anew with its HUD
        await(() -> game.state == MainGame.MainState.HD_SAN_XUAT_GT && farm.getHud().guideDialog.step == 7 && farm.getHud().guideDialog.isNext);
        tap(farm.getHud().guideDialog.dialogBkg);
        // the side menu's machine button: on the machine screen the guide points at the juicer, whose unlock takes 100 gold
        tap(farm.getHud().shopPanel.machineButton.image);
        await(() -> game.screenManager.currentScreen instanceof MachineScreen && game.screenManager.ready && cloudsGone());
        MachineScreen machines = (MachineScreen) game.screenManager.currentScreen;
        FarmHud mhud = machines.getHud();
        GuildTutorialDialog mguide = mhud.guideDialog;
        await(() -> game.state == MainGame.MainState.HD_UNLOCK_MACHINE && mguide.step == 8 && mguide.isNext);
        tap(mguide.dialogBkg);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        MachineActor juicer = machines.entityManager.machines.get(0);
        tap(juicer);
        await(() -> mhud.unlockDialog.isVisible() && mhud.unlockDialog.handIcon.isVisible());
        long gold = servers.gold(userId);
        tap(mhud.unlockDialog.unlockButton);
        // its exp brings the next level, whose popup, closed, leads on to the production
        await(() -> servers.unlockedMachines(userId).equals(List.of((byte) 0)) && mhud.rewardPanel.isVisible());
        assertEquals(gold - 100 + 60, servers.gold(userId));
        tap(mhud.rewardPanel.shareButton);
        await(() -> game.state == MainGame.MainState.HD_SAN_XUAT && mguide.step == 9 && mguide.isNext);
        tap(mguide.dialogBkg);
        await(mhud.rankPanel::isVisible);
        tap(mhud.rankPanel.plantButton.image);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        // the juicer's carrot juice dragged onto it is made from three carrots (17)
        tap(juicer);
        // the guide's hand (not the card table's bet dialog) shows the drag
        await(() -> mhud.decorPanel.isVisible() && mhud.betDialog.isVisible() && !mhud.rateDialog.isVisible() && game.stageHelper.getRunningTimelinesCount() == 0);
        Vector2 juice = middle(mhud.decorPanel.productButtons.get(0)), drop = middle(juicer);
        drag(juice.x, juice.y, juice.x, juice.y + 60);
        drag(drop.x + 300, drop.y, drop.x, drop.y);
        await(() -> game.state == MainGame.MainState.HD_SAN_XUAT_DIAMOND && mguide.step == 10 && mguide.isNext && !mhud.betDialog.isVisible());
        assertEquals(List.of((byte) 1), servers.machineQueue(userId, 0));
        tap(mguide.dialogBkg);
        // made in the stand-in's 10 seconds: the guide's harvest step, whose hand is on the juicer; its button collects it and sends code 3
        await(() -> game.state == MainGame.MainState.HD_THU_HOACH_SX && mguide.step == 11 && mguide.isNext && juicer.harvestButton != null);
        tap(mguide.dialogBkg);
        await(() -> machines.entityManager.tutorialHand.isVisible() && game.stageHelper.getRunningTimelinesCount() == 0);
        tap(juicer.harvestButton);
        await(() -> game.state == MainGame.MainState.HD_SELL_GT && servers.tutorialStep(userId) == 3);
        assertEquals(1, servers.stock(userId, 1, 1));
        // the harvest also opens the achievements (showVipPanel) over the guide's step 12; their close shows the step
        await(mhud.achievementPanel::isVisible);
        tap(mhud.achievementPanel.closeButton);
    }

    /**
     * The guide from the pot saved (tutorial code 5 sent, HD_UPGRADE_POT, the guide's panel at its
     * step 20 on the own farm) through the pot's upgrade popup, a visit to a suggested player's farm
     * and the insect caught there, to tutorial code 6 (HD_UPGRADE_POT2, the guide's step 24 on the
     * visited farm). No step waits for a timer.
     */
    void guideSegmentC(FarmScreen farm) throws Exception {
        FarmHud hud = farm.getHud();
        // the farm the guide visits: a player the friends screen suggests
        if (servers.userId("neighbour") == 0) servers.addReturningPlayer("neighbour", "secret1");
        // the guide's panel takes the camera to the second row's pots, whose tap opens the pot menu alone, its pointer on the upgrade
        await(() -> game.state == MainGame.MainState.HD_UPGRADE_POT && hud.guideDialog.step == 20 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        PlantPotActor pot = farm.entityManager.plantSprites.stream().filter(p -> p.plot.index == 2 && p.plot.module != null && p.plot.module.state == null)
                .min(Comparator.comparing(PlantPotActor::getX)).get();
        tap(pot);
        await(() -> hud.animalPanel.isVisible() && hud.animalPanel.slots.size() == 2 && hud.animalPanel.glow.isVisible() && !hud.itemPanel.isVisible());
        tap(hud.animalPanel.slots.get(1).button);
        // the upgrade popup, its pointer on the close button, whose tap moves the guide on to the visit
        await(() -> hud.groupUpgrade.isVisible() && hud.groupUpgrade.pointerImage.isVisible());
        tap(hud.groupUpgrade.visitButton);
        await(() -> game.state == MainGame.MainState.HD_VISIT_FRIEND && hud.guideDialog.step == 21 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        await(() -> hud.guideDialog.step == 22 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        // the guide's hand on the friends button; the friends screen's refresh suggests players (123), a card's avatar visits (50)
        await(() -> hud.sparkleLeft.isVisible() && !hud.guideDialog.isVisible());
        tap(hud.visitButton);
        FriendsScreen friends = hud.requestPanel;
        await(() -> friends.isVisible() && !friends.refreshButton.isDisable);
        tap(friends.refreshButton);
        await(() -> friends.listTable.getChildren().size > 0);
        FriendCard card = (FriendCard) friends.listTable.getChildren().first();
        tap(card.avatar);
        // the visited farm: the guide's insect step, whose panel takes the camera to the first row, where the guide's visit brought an insect (6)
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.currentScreen != farm && game.screenManager.ready && cloudsGone());
        FarmScreen visited = (FarmScreen) game.screenManager.currentScreen;
        FarmHud there = visited.getHud();
        await(() -> game.state == MainGame.MainState.HD_CATCH_INSECT && there.guideDialog.step == 23 && there.guideDialog.isNext);
        tap(there.guideDialog.dialogBkg);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0 && visited.entityManager.insects.size() == 1);
        InsectCatcher insect = visited.entityManager.insects.get(0);
        // the insect's tap offers the racket, which dragged over it catches it: tutorial code 6
        tap(insect);
        await(() -> there.cropPanel.isVisible() && there.cropPanel.slots.size() == 1);
        Vector2 at = middle(there.cropPanel.slots.get(0).dragButton), to = middle(insect);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(to.x + 150, to.y, to.x, to.y);
        int user = game.sellList.level;
        await(() -> game.state == MainGame.MainState.HD_UPGRADE_POT2 && visited.entityManager.insects.isEmpty() && servers.stock(user, 4, 1) == 1);
        await(() -> servers.tutorialStep(user) == 6 && there.guideDialog.step == 24);
    }

    /**
     * The guide from the second pot upgrade on. Entry: the player's own farm, state HD_UPGRADE_POT2
     * (tutorial code 6 sent), its camera on row 2's pots; the player has an empty pot on row 2, three carrots and the gold of
     * its upgrade (400), and an empty cart at the stall; another player ("seller") has a cart on sale
     * (two carrots for 20 gold). Exit: the player's own farm, the guide ended (state NOTHING, the
     * server at tutorial step 7).
     */
    void guideSegmentD() throws Exception {
        FarmScreen farm = (FarmScreen) game.screenManager.currentScreen;
        FarmHud hud = farm.getHud();
        int user = game.sellList.level, carrots = servers.stock(user, 0, 1), diamonds = servers.diamonds(user);
        // another player's cart at the market, which the guide's purchase buys
        servers.addReturningPlayer("seller", "secret1");
        servers.putOnSale("seller", 1, 2, 20);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0);
        // the empty pot on row 2 opens the pot menu, whose upgrade option opens the upgrade; its button asks for it (12)
        PlantPotActor pot = farm.entityManager.plantSprites.stream().filter(p -> p.plot.index == 2 && p.plot.module != null && p.plot.module.state == null)
                .min(Comparator.comparing(PlantPotActor::getX)).get();
        tap(pot);
        await(hud.animalPanel::isVisible);
        tap(hud.animalPanel.slots.get(1).button);
        await(() -> hud.groupUpgradePot.isVisible() && hud.groupUpgradePot.pointerImage.isVisible());
        tap(hud.groupUpgradePot.upgradeButton.image);
        // asked, the guide moves on to the sale (HD_ECONOMY); the server takes the upgrade's three carrots either way
        await(() -> game.state == MainGame.MainState.HD_ECONOMY && !hud.groupUpgradePot.isVisible() && servers.stock(user, 0, 1) == carrots - 3);
        // its step 25, closed, points at the HUD and tells the server the guide is done (code 7)
        await(() -> hud.guideDialog.isVisible() && hud.guideDialog.step == 25 && hud.guideDialog.isNext);
        tap(hud.guideDialog.dialogBkg);
        await(() -> hud.hintActor.isVisible() && servers.tutorialStep(user) == 7);
        // the stall: its empty cart opens the sale dialog, whose sale (60) moves the guide on (HD_ECONOMY_DONE)
        tap(hud.shopPanel.shopButton.image);
        await(() -> game.screenManager.currentScreen instanceof FarmerState && game.screenManager.ready && cloudsGone());
        FarmerState stall = (FarmerState) game.screenManager.currentScreen;
        FarmHud stallHud = stall.getHud();
        ShopScreen carts = stallHud.saleBoard;
        tap(stall.stall);
        await(() -> carts.isVisible() && carts.hintArrow.isVisible());
        tap(carts.itemTable.getChildren().first());
        TradeDialog sale = stallHud.sellPanel;
        await(sale::isVisible);
        tap(sale.sellButton.image);
        await(() -> game.state == MainGame.MainState.HD_ECONOMY_DONE && carts.items.get(0).itemId != -1);
        await(() -> servers.stock(user, 0, 1) == carrots - 4);
        // the hand on the carts' close button, which moves the guide on to buying (HD_BUY): its step 26 points at the friends button
        tap(carts.closeButton.image);
        await(() -> game.state == MainGame.MainState.HD_BUY && !carts.isVisible());
        await(() -> stallHud.guideDialog.isVisible() && stallHud.guideDialog.step == 26 && stallHud.guideDialog.isNext);
        tap(stallHud.guideDialog.dialogBkg);
        await(() -> !stallHud.guideDialog.isVisible() && stallHud.sparkleLeft.isVisible());
        // the friends' suggestions (123), whose card of another player visits that player's stall (50) from the stall
        tap(stallHud.visitButton.image);
        app.ui.popup.FriendsScreen friends = stallHud.requestPanel;
        await(() -> friends.isVisible() && !friends.refreshButton.isDisable);
        tap(friends.refreshButton.image);
        await(() -> friends.listTable.getChildren().size > 0);
        app.ui.popup.FriendCard sellerCard = null;
        for (Actor a : friends.listTable.getChildren()) {
            if (a instanceof app.ui.popup.FriendCard && ((app.ui.popup.FriendCard) a).nameLabel.getText().toString().equals("seller")) sellerCard = (app.ui.popup.FriendCard) a;
        }
        tap(sellerCard.avatar);
        await(() -> game.screenManager.currentScreen instanceof FarmerState && game.screenManager.currentScreen != stall && game.screenManager.ready && cloudsGone());
        FarmerState visited = (FarmerState) game.screenManager.currentScreen;
        FarmHud visitedHud = visited.getHud();
        // the seller's carts show; the cart bought (61) moves the guide on (HD_BUY_DONE), and the close to the ads step (HD_NEW_RV)
        await(() -> visitedHud.saleBoard.isVisible() && visitedHud.saleBoard.items.size() == 1);
        long gold = servers.gold(user);
        int stock = servers.stock(user, 0, 1);
        tap(visitedHud.saleBoard.itemTable.getChildren().first());
        await(() -> game.state == MainGame.MainState.HD_BUY_DONE && servers.gold(user) == gold - 20 && servers.stock(user, 0, 1) == stock + 2);
        tap(visitedHud.saleBoard.closeButton.image);
        await(() -> game.state == MainGame.MainState.HD_NEW_RV);
        // its step 27 lifts the ads board, whose ads, shown, move the guide on (HD_NEW_RV_DONE); their close to the parrot step (HD_BUY_VET)
        await(() -> visitedHud.guideDialog.isVisible() && visitedHud.guideDialog.step == 27 && visitedHud.guideDialog.isNext);
        tap(visitedHud.guideDialog.dialogBkg);
        await(() -> visited.entityManager.chimeEffectOne.isVisible() && visited.adsBoard.getZIndex() > visited.entityManager.getHintImage().getZIndex());
        tap(visited.adsBoard);
        await(() -> game.state == MainGame.MainState.HD_NEW_RV_DONE && visitedHud.adsPanel.isVisible());
        tap(visitedHud.adsPanel.closeButton.image);
        await(() -> game.state == MainGame.MainState.HD_BUY_VET && !visitedHud.adsPanel.isVisible());
        // the side menu's farm: the guide's step 28 there points at the parrot's stand
        tap(visitedHud.shopPanel.farmButton.image);
        await(() -> game.screenManager.currentScreen instanceof FarmScreen && game.screenManager.ready && cloudsGone());
        FarmScreen home = (FarmScreen) game.screenManager.currentScreen;
        FarmHud homeHud = home.getHud();
        await(() -> homeHud.guideDialog.isVisible() && homeHud.guideDialog.step == 28 && homeHud.guideDialog.isNext);
        tap(homeHud.guideDialog.dialogBkg);
        await(() -> game.stageHelper.getRunningTimelinesCount() == 0 && home.entityManager.chimeEffectOne.isVisible());
        // the parrot costs more diamonds (94) than the player has: its tap offers the diamonds, whose yes opens the top-up
        tap(home.entityManager.bannerTop);
        await(() -> game.messageDialog.hasParent() && !game.messageDialog.hasActions());
        tap(game.messageDialog.btn_yes);
        await(() -> homeHud.billingPanel != null && homeHud.billingPanel.isVisible() && !game.messageDialog.hasParent());
        // nothing paid: its close moves the guide on to its end (HD_FINAL), whose two last steps end it (tutorial code 7)
        tap(homeHud.billingPanel.buyVetButton.image);
        await(() -> homeHud.guideDialog.isVisible() && homeHud.guideDialog.step == 29 && homeHud.guideDialog.isNext);
        tap(homeHud.guideDialog.dialogBkg);
        await(() -> homeHud.guideDialog.isVisible() && homeHud.guideDialog.step == 30 && homeHud.guideDialog.isNext);
        tap(homeHud.guideDialog.dialogBkg);
        await(() -> game.state == MainGame.MainState.NOTHING && game.stepCode == 7 && !homeHud.guideDialog.isVisible());
        assertEquals(7, servers.tutorialStep(user));
        assertEquals(diamonds, servers.diamonds(user));
    }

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
