package app.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import app.game.ui.EntityManager;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeActor;
import game.farm.hud.FarmHud;

import app.game.table.SendData;
import app.ui.quest.QuestDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

/** The god pea: its seed planted in an empty pot from beside the seeds, and the grown tree collected, by taps and drags. */
public class GodPeaTest extends GameOnStandIn {

    @Test
    public void theGodPeaSeedGrowsATreeInTheEmptyPotWhichTheHarvestToolCollects() throws Exception {
        servers.addReturningPlayer("beangrower", "secret1");
        servers.giveGodPea("beangrower", 1, 0, 3600);
        FarmScreen farm = toTheFarm("beangrower");
        EntityManager world = farm.entityManager;
        FarmHud hud = farm.getHud();
        int user = servers.userId("beangrower");
        PlantPotActor pot = world.plantSprites.stream().filter(p -> p.plot.index == 1 && p.plot.kind == 1).findFirst().get();
        scrollToTheFirstRows(farm);
        await(pot::isVisible);
        // the empty pot's tap opens the seeds and, on their right, the one god pea seed
        tap(pot);
        await(() -> hud.itemPanel.isVisible() && hud.godPeaPanel.isVisible() && hud.godPeaPanel.slots.size() == 1);
        Vector2 at = middle(hud.godPeaPanel.slots.get(0).getChildren().get(0)), to = middle(pot);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(to.x + 150, to.y, to.x, to.y);
        // the server plants it and the tree stands on the pot; the seed is gone
        await(() -> world.treeActors.size() == 1 && pot.plot.module.timer != null);
        assertEquals(0, game.sellList.storage.effects.size());
        assertArrayEquals(new byte[] {1, 1}, servers.godPeaTree(user));
        // grown at once: its tap opens the harvest popup, whose tool dragged over it collects it
        TreeActor tree = world.treeActors.get(0);
        tap(tree);
        await(hud.treeGuide::isVisible);
        dragTheToolOnto(hud, tree);
        await(() -> world.treeActors.isEmpty() && hud.godPeaReward.isVisible());
        assertNull(pot.plot.module.timer);
        assertNull(servers.godPeaTree(user));
    }

    @Test
    public void aGrowingTreeShowsItsQuestsAndOnceTheyAreMetItsHarvest() throws Exception {
        servers.addReturningPlayer("beangrower", "secret1");
        servers.growGodPea("beangrower", 1, 0, 3600);
        servers.giveHomeItems("beangrower", 1, 3);
        FarmScreen farm = toTheFarm("beangrower");
        FarmHud hud = farm.getHud();
        scrollToTheFirstRows(farm);
        await(() -> farm.entityManager.treeActors.size() == 1);
        TreeActor tree = farm.entityManager.treeActors.get(0);
        // the growing tree's tap shows its time; its button asks for the quests (110)
        tap(tree);
        await(hud.treeTimer::isVisible);
        tap(hud.treeTimer.actionButton);
        await(hud.harvestPanel::isVisible);
        QuestDialog.TaskRow row = (QuestDialog.TaskRow) hud.harvestPanel.rowTable.getChildren().get(0);
        assertEquals("Hiện tại: 0/1", row.progressLabel.getText().toString());
        assertFalse(hud.treeGuide.isVisible());
        // a daily order delivered meets the quest's goal: the stand-in tells it (35)
        SendData.sendByteOnly((byte) 0);
        await(() -> farm.topLayer.getRoot().getChildren().select(a -> a instanceof Label
                && ((Label) a).getText().toString().contains("hoàn thành nhiệm vụ thứ 1")).iterator().hasNext());
        // every quest met: the quests button now opens the tree's harvest
        onGl(() -> hud.harvestPanel.setVisible(false));
        tap(tree);
        await(hud.treeTimer::isVisible);
        tap(hud.treeTimer.actionButton);
        await(hud.treeGuide::isVisible);
        assertTrue(hud.treeGuide.getY() < 540);
    }
}
