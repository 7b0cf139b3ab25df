package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import app.game.sprite.CharacterActor;
import app.game.ui.EntityManager;

import org.junit.Test;

import standin.GameSession;

/** The mini game map, entered from the farm's side menu. */
public class MiniGameTest extends GameOnStandIn {

    @Test
    public void theSideMenusGameButtonOpensTheMapWithThePlayersCharacterWhoWalksWhereTapped() throws Exception {
        FarmScreen farm = toTheFarm("mapwalker");
        tap(farm.getHud().shopPanel.sendButton.image);
        await(() -> game.screenManager.currentScreen instanceof MiniGameMapScreen && game.screenManager.ready);
        MiniGameMapScreen map = (MiniGameMapScreen) game.screenManager.currentScreen;
        EntityManager world = map.entityManager;
        await(() -> world.findUserById(game.sellList.level) != null);
        CharacterActor me = world.findUserById(game.sellList.level);
        // the stand-in puts a character that enters at (480, 160), on the map's stage
        assertEquals(480, me.getX(), 0);
        assertEquals(160, me.getY(), 0);
        assertEquals(map.stage, me.getStage());
        assertEquals("mapwalker", me.displayName);

        // a tap on the map walks the character to the tapped tile: screen (640, 300) is world (640, 240), tile (20, 7)
        GameSession.tap(((AndroidGraphics) Gdx.graphics).getView(), gl, 640, 300);
        await(() -> me.getX() == 20 * 32 && me.getY() == 7 * 32 && !me.hasActions());
    }
}
