package app.login;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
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

    /** The middle of a in screen pixels. */
    Vector2 middle(Actor a) throws InterruptedException {
        Vector2 at = new Vector2();
        onGl(() -> a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(at.set(a.getWidth() / 2, a.getHeight() / 2))));
        return at;
    }

    /** Presses at (x0, y0), moves the finger in steps to (x1, y1) and lifts it there. */
    void drag(float x0, float y0, float x1, float y1) throws InterruptedException {
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float t = Math.min(1, i / 10f);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, 0));
            gl.awaitFrames(2, 10_000);
        }
    }
}
