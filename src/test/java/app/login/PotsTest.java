package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.farm.MainGame;
import app.ui.paged.PagedItemPanel;
import app.ui.paged.RecipePanel;
import app.ui.popup.GroupShop;
import app.ui.popup.GroupUpgradePot;
import game.core.Slot;
import game.farm.actor.DraggablePotActor;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** The pots on the player's own farm: put on an empty place, fertilized, upgraded. */
public class PotsTest extends GameOnStandIn {

    @Test
    public void aPotDraggedFromTheStockOntoATappedEmptyPlaceStandsThere() throws Exception {
        FarmScreen farm = toTheFarm("potter");
        FarmHud hud = farm.getHud();
        int potter = servers.userId("potter");
        DraggablePotActor place = farm.entityManager.potSlots.stream().filter(p -> p.potData.index == 1 && p.potType == 3).findFirst().get();
        // the tap on the empty place shows the pots in stock above it: five of each level
        scrollToTheFirstRows(farm);
        await(place::isVisible);
        tap(place);
        await(() -> hud.recipePanel.isVisible() && hud.recipePanel.slots.size() == 2);
        RecipePanel.RecipeSlot clay = hud.recipePanel.slots.get(0);
        assertEquals("5", clay.countLabel.getText().toString());
        // a drag off the clay pot takes one; a drag over the farm carries it onto the place
        Vector2 at = middle(clay.itemButton), to = middle(place);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(to.x, to.y + 120, to.x, to.y);
        // the pot stands there, one fewer in stock, on the client and in the server's farm data
        await(() -> servers.potLevel(potter, 1, 3) == 1);
        assertEquals(4, servers.stock(potter, 2, 1));
        assertEquals(4, game.sellList.mainView.findSlot((byte) 1).amount);
        assertFalse(farm.entityManager.potSlots.contains(place));
        assertEquals(1, farm.entityManager.plantSprites.stream().filter(p -> p.plot.index == 1 && p.plot.kind == 3).count());
    }

    @Test
    public void aFertilizerBoughtFromTheTimerAndDraggedOntoAGrowingTomatoBringsItHalfAMinuteNearerToRipe() throws Exception {
        servers.addReturningPlayer("feeder", "secret1");
        servers.giveHomeItems("feeder", 2, 1);
        servers.plant("feeder", 1, 1, 2);
        servers.giveDiamonds("feeder", 30);
        FarmScreen farm = toTheFarm("feeder");
        FarmHud hud = farm.getHud();
        int feeder = servers.userId("feeder");
        TreeWormActor tomato = farm.entityManager.cropPlants.stream().filter(p -> p.treeData.kind == 1).findFirst().get();
        scrollToTheFirstRows(farm);
        await(tomato::isVisible);
        // the growing tomato's tap opens its timer; with no fertilizer its fertilize button opens
        // the shop's fertilizers, where one is bought (54) for 30 of the 40 diamonds
        tap(tomato);
        await(hud.timeTreePanel::isVisible);
        tap(hud.timeTreePanel.fertilizeButton);
        await(hud.cartPanel::isVisible);
        for (Actor a : hud.cartPanel.plantTable.getChildren()) {
            if (a instanceof GroupShop.ShopItemCell cell && cell.data.id == 3 && cell.data.category == 1) tap(cell.btnBuy.image);
        }
        await(() -> servers.stock(feeder, 5, 1) == 1 && game.sellList.mainView.findCharge((byte) 1) != null);
        assertEquals(10, servers.diamonds(feeder));
        assertEquals(10, game.sellList.score);
        tap(hud.cartPanel.btnClose.image);
        await(() -> !hud.cartPanel.isVisible());
        // now the button opens the fertilizers in stock
        tap(tomato);
        await(hud.timeTreePanel::isVisible);
        tap(hud.timeTreePanel.fertilizeButton);
        await(hud.upgradePanel::isVisible);
        PagedItemPanel.ItemSlot fertilizer = hud.upgradePanel.slots.get(0);
        assertEquals("1", fertilizer.countLabel.getText().toString());
        Vector2 at = middle(fertilizer.itemButton), plant = middle(tomato);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(plant.x - 200, plant.y, plant.x, plant.y);
        // the fertilizer is used; the tomato (180 s) has 30 s taken off, on the client and the server
        await(() -> servers.stock(feeder, 5, 1) == 0);
        assertTrue(tomato.treeData.module.state.endsAt - System.currentTimeMillis() < 151_000);
        assertTrue(servers.cropSecondsLeft(feeder, 1, 1, 2) < 151);
        // and the plant's timer, which its panel shows, counts down to that new end
        await(() -> tomato.treeData.module.state.seconds < 151);
    }

    @Test
    public void anUpgradeFromThePotMenuTakesTheGoldAndCarrotsTheServerCountsAndShowsItsOutcome() throws Exception {
        servers.addReturningPlayer("upgrader", "secret1");
        servers.giveHomeItems("upgrader", 1, 3);
        FarmScreen farm = toTheFarm("upgrader");
        GroupUpgradePot popup = farm.getHud().groupUpgrade;
        int upgrader = servers.userId("upgrader");
        Slot plot = openThePotMenu(farm).plot;
        // the menu's upgrade option opens the empty clay pot's upgrade: stone pot, 3 carrots, 400 gold
        tap(farm.getHud().animalPanel.slots.get(1).button);
        await(() -> popup.isVisible() && popup.upgradeButton.getText().equals("400"));
        tap(popup.upgradeButton);
        // the server takes the carrots and the gold of the level the pot ends at (12 → b, b, z)
        await(() -> popup.successMark.isVisible() || popup.failMark.isVisible());
        // the answer ends the wait for it, which would close the connection after 3 s
        assertFalse(farm.getHud().network.pending.contains((byte) 12));
        int level = servers.potLevel(upgrader, 1, 1);
        assertEquals(popup.successMark.isVisible() ? 2 : 1, level);
        assertEquals(level, plot.module.kind);
        assertEquals(level == 2 ? 100 : 400, servers.gold(upgrader));
        assertEquals(servers.gold(upgrader), game.sellList.playTime);
        assertEquals(0, servers.stock(upgrader, 0, 1));
        assertEquals(null, game.sellList.homeView.findStack((byte) 1));
    }

    @Test
    public void thePotMenusSaveOptionPutsThePotBackInTheStockAndLeavesAnEmptyPlace() throws Exception {
        FarmScreen farm = toTheFarm("saver");
        int saver = servers.userId("saver");
        PlantPotActor pot = openThePotMenu(farm);
        tap(farm.getHud().animalPanel.slots.get(0).button);
        // the pot leaves its place for an empty one, and is the sixth clay pot in stock (90), here and on the server
        await(() -> servers.potLevel(saver, 1, 1) == -1 && servers.stock(saver, 2, 1) == 6);
        assertEquals(6, game.sellList.mainView.findSlot((byte) 1).amount);
        assertFalse(farm.entityManager.plantSprites.contains(pot));
        assertTrue(farm.entityManager.potSlots.stream().anyMatch(p -> p.potData == pot.plot));
        assertFalse(farm.getHud().animalPanel.isVisible() || farm.getHud().itemPanel.isVisible());
    }

    @Test
    public void inTheGuidesSavePotStepThePotOpensItsMenuAloneAndTheSaveLeadsOnToTheUpgrade() throws Exception {
        FarmScreen farm = toTheFarm("guided");
        FarmHud hud = farm.getHud();
        onGl(() -> game.state = MainGame.MainState.HD_SAVE_POT);
        openThePotMenu(farm);
        // no seeds; the guide's pointer on the save option, which saves the pot and moves the guide on
        assertFalse(hud.itemPanel.isVisible());
        assertTrue(hud.animalPanel.glow.isVisible());
        tap(hud.animalPanel.slots.get(0).button);
        await(() -> game.state == MainGame.MainState.HD_UPGRADE_POT && servers.potLevel(servers.userId("guided"), 1, 1) == -1);
    }

    /** Scrolls to the first rows and taps the empty pot in place 1 of row 1, which opens the pot menu beside the seeds; returns the pot. */
    private PlantPotActor openThePotMenu(FarmScreen farm) throws InterruptedException {
        PlantPotActor pot = farm.entityManager.plantSprites.stream().filter(p -> p.plot.index == 1 && p.plot.kind == 1).findFirst().get();
        scrollToTheFirstRows(farm);
        await(pot::isVisible);
        tap(pot);
        await(() -> farm.getHud().animalPanel.isVisible() && farm.getHud().animalPanel.slots.size() == 2);
        return pot;
    }
}
