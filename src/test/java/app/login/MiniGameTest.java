package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import app.game.sprite.CharacterActor;
import app.fenrotix.buttons.LobbyScreen;
import app.game.ui.EntityManager;

import org.junit.Test;

import standin.GameSession;

/** The mini game map, entered from the farm's side menu, and its card room. */
public class MiniGameTest extends GameOnStandIn {

    @Test
    public void theSideMenusGameButtonOpensTheMapWithThePlayersCharacterWhoWalksWhereTapped() throws Exception {
        MiniGameMapScreen map = toTheMap("mapwalker");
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

    @Test
    public void theCardRoomOnTheMapOpensTheCardLobbyWithItsTables() throws Exception {
        toTheMap("roomgoer");
        // the card room stands at the map's left edge, from 250 up (screen y 290 and above)
        GameSession.tap(((AndroidGraphics) Gdx.graphics).getView(), gl, 140, 250);
        await(() -> game.screenManager.currentScreen instanceof LobbyScreen && game.screenManager.ready);
        // the lobby asks for its tables and shows a row for each of the stand-in's two gold card tables
        LobbyScreen lobby = (LobbyScreen) game.screenManager.currentScreen;
        await(() -> lobby.playerTable.getRows() == 2);
    }

    /** Logs in, opens the farm and taps the side menu's game button; returns the map once it shows. */
    private MiniGameMapScreen toTheMap(String user) throws InterruptedException {
        FarmScreen farm = toTheFarm(user);
        tap(farm.getHud().shopPanel.sendButton.image);
        await(() -> game.screenManager.currentScreen instanceof MiniGameMapScreen && game.screenManager.ready);
        return (MiniGameMapScreen) game.screenManager.currentScreen;
    }
}
