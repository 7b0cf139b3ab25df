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
    public void aPlayerAlreadyOnTheMapIsDrawnAndWalksToTheTileTheirClientSendsInPixels() throws Exception {
        try (OtherClient walker = new OtherClient(servers, "walker")) {
            ChatTest.send(walker.out, -5, bytes -> { });
            ChatTest.nextOfType(walker.in, -5);

            // the walker is in the -5 reply's list of the client that enters after them
            EntityManager world = toTheMap("latecomer").entityManager;
            await(() -> world.findUserById(servers.userId("walker")) != null);
            CharacterActor other = world.findUserById(servers.userId("walker"));
            // the walker's client sends tile (20, 7) in pixels; this client walks them there
            ChatTest.send(walker.out, -9, bytes -> { bytes.writeInt(20 * 32); bytes.writeInt(7 * 32); });
            await(() -> other.getX() == 20 * 32 && other.getY() == 7 * 32 && !other.hasActions());
        }
    }

    @Test
    public void theCardRoomOnTheMapOpensTheCardLobbyWithItsTables() throws Exception {
        // the lobby asks for its tables and shows a row for each of the stand-in's two gold card tables
        LobbyScreen lobby = toTheCardLobby("roomgoer");
        await(() -> lobby.playerTable.getRows() == 2);
    }
}
