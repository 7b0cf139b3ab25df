package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import app.farm.decor.DecorActor;
import app.farm.decor.ProductActor;
import app.game.ui.EntityManager;
import app.ui.seedselect.SeedSelectPanel;
import game.farm.hud.FarmHud;

import org.junit.Test;

/**
 * A decoration from the item store put on a cloud's empty decoration place, by a tap and drags as a
 * finger does them, and taken back into the store by its options.
 */
public class DecorateTest extends GameOnStandIn {

    @Test
    public void aScarecrowDraggedOntoTheCloudsDecorationPlaceStandsThereUntilTakenBack() throws Exception {
        servers.addReturningPlayer("decorator", "secret1");
        servers.giveDecorations("decorator", 1, 2);
        FarmScreen farm = toTheFarm("decorator");
        EntityManager world = farm.entityManager;
        FarmHud hud = farm.getHud();
        // row 1's decoration place (the stand-in's: place 5) is tapped: the two scarecrows above it
        ProductActor place = world.productActors.stream().filter(p -> p.posCloud == 1).findFirst().get();
        assertEquals(5, place.kind);
        scrollToTheFirstRows(farm);
        await(place::isVisible);
        tap(place);
        await(() -> hud.decorSelect.isVisible() && hud.decorSelect.seedSlots.size() == 1);
        SeedSelectPanel.SeedSlot scarecrows = hud.decorSelect.seedSlots.get(0);
        assertEquals("2", scarecrows.countLabel.getText().toString());
        // a drag off the scarecrow takes it; a drag over the farm carries it onto the place
        Vector2 at = middle(scarecrows.seedButton), to = middle(place);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(to.x - 150, to.y, to.x, to.y);
        // it stands on the cloud in place of the drop target, one fewer in the store, and the server keeps it there
        await(() -> world.decorActors.size() == 1 && !world.productActors.contains(place));
        assertEquals(1, world.decorActors.get(0).decorate.item.code);
        assertEquals(1, game.sellList.mainView.findResource((byte) 1).amount);
        int user = servers.userId("decorator");
        await(() -> servers.decoration(user, 1, 5) == 1);
        // its tap opens its options; the first takes it back: the place takes drops again, both in the store
        DecorActor scarecrow = world.decorActors.get(0);
        tap(scarecrow);
        await(() -> hud.decorateOptions.isVisible() && hud.decorateOptions.decorateButtons.size() == 2);
        tap(hud.decorateOptions.decorateButtons.get(0).button);
        await(() -> world.decorActors.isEmpty() && world.productActors.stream().anyMatch(p -> p.posCloud == 1 && p.kind == 5));
        assertEquals(2, game.sellList.mainView.findResource((byte) 1).amount);
        await(() -> servers.decoration(user, 1, 5) == -1);
    }
}
