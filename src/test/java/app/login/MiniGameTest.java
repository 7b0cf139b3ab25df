package app.login;

import static org.junit.Assert.assertEquals;

import app.game.sprite.CharacterActor;
import app.game.ui.EntityManager;

import org.junit.Test;

/** The mini game map, entered from the farm's side menu. */
public class MiniGameTest extends GameOnStandIn {

    @Test
    public void theSideMenusGameButtonOpensTheMapWithThePlayersCharacter() throws Exception {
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
    }
}
