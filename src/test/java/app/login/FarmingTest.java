package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import app.game.ui.EntityManager;
import app.ui.paged.ItemPanel;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.farm.hud.FarmHud;

import org.junit.Test;

import standin.GameSession;

/** Harvest and planting on the player's own farm, by drags as a finger does them. */
public class FarmingTest extends GameOnStandIn {

    @Test
    public void theSickleHarvestsTheRipeCarrotIntoTheStorehouseAndItsEmptiedPotTakesASeedAgain() throws Exception {
        FarmScreen farm = toTheFarm("harvester");
        PlantPotActor emptied = pot(farm, 0);
        harvestTheCarrot(farm);
        // a tap on the emptied pot opens the seeds: the five carrots just harvested
        assertEquals("5", openTheSeeds(farm, emptied).countLabel.getText().toString());
    }

    @Test
    public void aCarrotSeedDraggedOntoATappedEmptyPotGrowsThere() throws Exception {
        FarmScreen farm = toTheFarm("planter");
        EntityManager world = farm.entityManager;
        harvestTheCarrot(farm);
        PlantPotActor pot = pot(farm, 1);
        ItemPanel.ItemSlot seeds = openTheSeeds(farm, pot);
        assertEquals("5", seeds.countLabel.getText().toString());
        // a drag off the carrot takes a seed; a drag over the farm carries it onto the pot
        Vector2 at = middle(seeds.itemButton), to = middle(pot);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(to.x, to.y + 120, to.x, to.y);
        // the carrot grows in the pot on its timer (60 s in the stand-in's gameinfo), one seed fewer
        // in the storehouse, and the server keeps it growing
        await(() -> world.getPlantsOfKind(1).size() == 1 && world.getPlantsOfKind(1).get(0).treeData == pot.plot);
        assertEquals(1, pot.plot.module.state.kind);
        assertEquals(4, game.marketController.playerData.homeView.findStack((byte) 1).count);
        await(() -> servers.cropSecondsLeft(servers.userId("planter"), 1, 1, 1) > 50);
    }

    @Test
    public void theOnlySeedGrowsInTheFirstEmptyPotItCrossesAndTheNextOpensTheShop() throws Exception {
        FarmScreen farm = toTheFarm("sower");
        FarmHud hud = farm.getHud();
        // one carrot bought in the shop, which is then closed
        tap(hud.topBar.menuToggleButton.image);
        await(() -> hud.topBar.panelShown && !hud.topBar.storeButton.hasActions());
        tap(hud.topBar.storeButton.image);
        await(() -> hud.cartPanel.isVisible() && !hud.topBar.panelShown);
        tap(ShopTest.tile(hud.cartPanel, 0, 1).btnBuy.image);
        await(() -> game.sellList.homeView.findStack((byte) 1) != null);
        tap(hud.cartPanel.btnClose.image);
        await(() -> !hud.cartPanel.isVisible());
        PlantPotActor first = pot(farm, 2), next = pot(farm, 1);
        ItemPanel.ItemSlot seeds = openTheSeeds(farm, next);
        assertEquals("1", seeds.countLabel.getText().toString());
        // the seed is carried over pot 2 and on to pot 1
        Vector2 at = middle(seeds.itemButton), from = middle(first), to = middle(next);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(from.x + 60, from.y, to.x, to.y);
        // pot 2 takes it; pot 1 finds none left: the shop's plants and "not enough"
        await(() -> hud.storeDialog.isVisible() && game.toastDialog.isVisible());
        assertEquals("Not enough trees.", game.toastDialog.label.getText().toString());
        assertEquals(1, first.plot.module.state.kind);
        assertEquals(null, next.plot.module.state);
        await(() -> servers.cropSecondsLeft(servers.userId("sower"), 1, 2, 1) > 50);
        assertEquals(-1, servers.cropSecondsLeft(servers.userId("sower"), 1, 1, 1));
    }

    /** The pot in place of row 1. */
    private static PlantPotActor pot(FarmScreen farm, int place) {
        return farm.entityManager.plantSprites.stream().filter(p -> p.plot.index == 1 && p.plot.kind == place).findFirst().get();
    }

    /**
     * Drags the farm down until row 1 is in view and taps the empty pot, which opens the owned seeds
     * above it; returns the first (the carrots).
     */
    private ItemPanel.ItemSlot openTheSeeds(FarmScreen farm, PlantPotActor pot) throws InterruptedException {
        FarmHud hud = farm.getHud();
        scrollToTheFirstRows(farm);
        await(pot::isVisible);
        tap(pot);
        await(() -> hud.itemPanel.isVisible() && hud.itemPanel.slots.size() == 1);
        return hud.itemPanel.slots.get(0);
    }

    /** Drags the harvest popup's sickle onto the ripe carrot of a returning player's farm; its 5 carrots go to the storehouse. */
    private void harvestTheCarrot(FarmScreen farm) throws InterruptedException {
        EntityManager world = farm.entityManager;
        FarmHud hud = farm.getHud();
        TreeWormActor carrot = world.getPlantsOfKind(1).get(0);
        // the harvest popup beside the ripe plant, as the guide and the harvest update open it
        onGl(() -> {
            hud.treeGuide.selection = carrot.treeData.module;
            hud.showScreen(FarmHud.ScreenType.HARVEST_TREE, 300, 300);
        });
        dragTheToolOnto(hud, carrot);
        // the plant leaves its pot and the carrot's yield (5 in the stand-in's gameinfo) is in the storehouse
        await(() -> world.getPlantsOfKind(1).isEmpty());
        assertEquals(5, game.marketController.playerData.homeView.findStack((byte) 1).count);
    }
}
