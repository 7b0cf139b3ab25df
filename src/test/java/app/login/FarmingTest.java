package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tormevel.gamenongtrai.utils.ui.MyButton;

import app.game.ui.EntityManager;
import game.farm.actor.TreeWormActor;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** Harvest and planting on the player's own farm, by drags as a finger does them. */
public class FarmingTest extends GameOnStandIn {

    @Test
    public void theSickleHarvestsTheRipeCarrotIntoTheStorehouse() throws Exception {
        FarmScreen farm = toTheFarm("harvester");
        EntityManager world = farm.entityManager;
        FarmHud hud = farm.getHud();
        TreeWormActor carrot = world.getPlantsOfKind(1).get(0);
        // the harvest popup beside the ripe plant, as the guide and the harvest update open it
        onGl(() -> {
            hud.treeGuide.selection = carrot.treeData.module;
            hud.showScreen(FarmHud.ScreenType.HARVEST_TREE, 300, 300);
        });
        Actor sickle = null;
        for (Actor a : hud.treeGuide.getChildren()) if (a instanceof MyButton) sickle = a;
        // a drag off the sickle takes the tool; a drag over the farm then carries it onto the plant
        Vector2 at = middle(sickle), plant = middle(carrot);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(plant.x - 200, plant.y, plant.x, plant.y);
        // the plant leaves its pot and the carrot's yield (5 in the stand-in's gameinfo) is in the storehouse
        await(() -> world.getPlantsOfKind(1).isEmpty());
        assertEquals(5, game.marketController.playerData.homeView.findStack((byte) 1).count);
    }
}
