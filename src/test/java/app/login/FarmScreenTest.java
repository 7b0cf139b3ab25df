package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.farm.MainGame;
import app.game.ui.EntityManager;
import game.farm.hud.FarmHud;
import app.ui.menu.SideMenu;
import app.ui.popup.ShopPanel;
import app.ui.popup.FarmMemberInfo;

import org.junit.Before;
import org.junit.Test;

/** The player's own farm and its HUD, reached by taps as a player who has played before. */
public class FarmScreenTest extends GameOnStandIn {

    FarmScreen farm;

    @Before
    public void tapTheFarmOnTheLandSelectScreen() throws Exception {
        farm = toTheFarm("oldfarmer");
    }

    @Test
    public void theFarmAndHudShowTheProfileAndADragScrollsTheFarm() throws Exception {
        // the stand-in's starting farm: row 1 open with 6 places, pots on 3, a crop in the first; row 2 locked
        EntityManager world = farm.entityManager;
        assertEquals(2, world.cloudActors.size());
        assertTrue(world.nextCloud.locked && world.nextCloud.data.kind == 2 && !world.nextCloud.data.active);
        assertEquals(3, world.getCropSpritesByKind(1).size());
        assertEquals(3, world.potSlots.size());
        assertEquals(1, world.getPlantsOfKind(1).size());
        for (Actor a : world.cloudActors) assertTrue(a.getStage() == farm.stage);
        // Each pot sprite sits on the farm stage at y 924, the row's 904 plus 20.
        for (Actor a : world.plantSprites) assertTrue(a.getStage() == farm.stage && a.getY() == 904 + 20);

        // the stand-in's player: 500 gold, 10 diamonds, 500 exp = level 3 of 50·L² (450..800)
        FarmMemberInfo header = farm.getHud().productPanel;
        assertEquals("500", header.speedUpButton.label.getText().toString());
        assertEquals("10", header.harvestButton.label.getText().toString());
        assertEquals("3", header.amountLabel.getText().toString());
        // With 500 exp at level 3, level 3 starts at 50·3² = 450 and level 4 at 50·4² = 800, so
        // 500 − 450 = 50 of 800 − 450 = 350.
        assertEquals("50/350", header.timeLabel.getText().toString());
        assertEquals("oldfarmer", header.nameLabel.getText().toString());

        float before = farm.getCamera().position.y;
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        long down = SystemClock.uptimeMillis();
        // Eleven events at x 480: a down at y 150, nine moves 20 px apart and an up at y 350, with
        // one frame rendered after each so the game's input handling sees every step.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 480, 150 + i * 20, 0));
            gl.awaitFrames(1, 10_000);
        }
        // Passes only once the camera has risen more than 100 world units above where it stood
        // before the drag.
        await(() -> farm.getCamera().position.y > before + 100);
    }

    @Test
    public void theSideMenuSlidesAwayAndBackAndOpensTheMachines() throws Exception {
        SideMenu menu = farm.getHud().shopPanel;
        tap(menu.toggleButton.image);
        // Hidden means shifted left by exactly the background's width; the wait for no running
        // actions makes sure the slide has ended before the next tap.
        await(() -> menu.getX() == -menu.backgroundImage.getWidth() && !menu.hasActions());
        tap(menu.toggleButton.image);
        await(() -> menu.getX() == 0 && !menu.hasActions());
        tap(menu.machineButton.image);
        await(() -> game.screenManager.currentScreen instanceof MachineScreen && game.screenManager.ready);
    }

    @Test
    public void theBottomMenuSlidesUpAndItsButtonsOpenWhatTheyName() throws Exception {
        FarmHud hud = farm.getHud();
        ShopPanel menu = hud.topBar;
        // the toggle stands in the side menu's bottom left corner, above it
        tap(menu.menuToggleButton.image);
        // The wait includes both buttons' actions ending because a tap aims at a button's current
        // screen position, which would be stale while it still moves.
        await(() -> menu.panelShown && !menu.storeButton.hasActions() && !menu.settingsButton.hasActions());
        // the store opens the shop on its first tab, and the menu slides back down
        tap(menu.storeButton.image);
        await(() -> hud.cartPanel.isVisible() && !menu.panelShown);
        tap(hud.cartPanel.btnClose.image);
        await(() -> !hud.cartPanel.isVisible());
        tap(menu.menuToggleButton.image);
        await(() -> menu.panelShown && !menu.storeButton.hasActions() && !menu.settingsButton.hasActions());
        tap(menu.settingsButton.image);
        await(hud.settingsDialog::isVisible);
    }
}
