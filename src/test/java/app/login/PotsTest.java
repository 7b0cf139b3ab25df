package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.network.NetworkClient;
import app.network.Packet;
import app.ui.paged.PagedItemPanel;
import app.ui.paged.RecipePanel;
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
    public void fertilizerDraggedOntoAGrowingCarrotBringsItHalfAMinuteNearerToRipe() throws Exception {
        servers.addReturningPlayer("feeder", "secret1");
        servers.giveHomeItems("feeder", 1, 1);
        servers.plant("feeder", 1, 1, 1);
        servers.giveStock("feeder", 5, 1, 2);
        FarmScreen farm = toTheFarm("feeder");
        FarmHud hud = farm.getHud();
        int feeder = servers.userId("feeder");
        TreeWormActor carrot = farm.entityManager.cropPlants.stream().filter(p -> p.treeData.kind == 1).findFirst().get();
        scrollToTheFirstRows(farm);
        await(carrot::isVisible);
        // the growing carrot's tap opens its timer, whose fertilize button opens the fertilizers in stock
        tap(carrot);
        await(hud.timeTreePanel::isVisible);
        tap(hud.timeTreePanel.fertilizeButton);
        await(hud.upgradePanel::isVisible);
        PagedItemPanel.ItemSlot fertilizer = hud.upgradePanel.slots.get(0);
        assertEquals("2", fertilizer.countLabel.getText().toString());
        Vector2 at = middle(fertilizer.itemButton), plant = middle(carrot);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(plant.x - 200, plant.y, plant.x, plant.y);
        // one fertilizer fewer; the carrot (60 s) has 30 s taken off, on the client and the server
        await(() -> servers.stock(feeder, 5, 1) == 1);
        assertEquals(1, game.sellList.mainView.findCharge((byte) 1).amount);
        assertTrue(carrot.treeData.module.state.endsAt - System.currentTimeMillis() < 31_000);
        assertTrue(servers.cropSecondsLeft(feeder, 1, 1, 1) < 31);
        // and the plant's timer, which its panel shows, counts down to that new end
        await(() -> carrot.treeData.module.state.seconds < 31);
    }

    @Test
    public void anUpgradeTakesTheGoldAndCarrotsTheServerCountsAndShowsItsOutcome() throws Exception {
        servers.addReturningPlayer("upgrader", "secret1");
        servers.giveHomeItems("upgrader", 1, 3);
        FarmScreen farm = toTheFarm("upgrader");
        GroupUpgradePot popup = farm.getHud().groupUpgrade;
        int upgrader = servers.userId("upgrader");
        PlantPotActor pot = farm.entityManager.plantSprites.stream().filter(p -> p.plot.index == 1 && p.plot.kind == 1).findFirst().get();
        Slot plot = pot.plot;
        // the empty clay pot's upgrade, as the pot menu opens it: stone pot, 3 carrots, 400 gold
        onGl(() -> {
            popup.potData = plot;
            popup.refresh();
            popup.setVisible(true);
        });
        await(() -> popup.upgradeButton.getText().equals("400"));
        // the request its upgrade button sends (12: b land, b place)
        onGl(() -> {
            Packet request = new Packet((byte) 12);
            try {
                request.dataOut.writeByte(1);
                request.dataOut.writeByte(1);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            NetworkClient.getInstance().sendPacket(request);
        });
        // the server takes the carrots and the gold of the level the pot ends at (12 → b, b, z)
        await(() -> popup.successMark.isVisible() || popup.failMark.isVisible());
        int level = servers.potLevel(upgrader, 1, 1);
        assertEquals(popup.successMark.isVisible() ? 2 : 1, level);
        assertEquals(level, plot.module.kind);
        assertEquals(level == 2 ? 100 : 400, servers.gold(upgrader));
        assertEquals(servers.gold(upgrader), game.sellList.playTime);
        assertEquals(0, servers.stock(upgrader, 0, 1));
        assertEquals(null, game.sellList.homeView.findStack((byte) 1));
    }
}
