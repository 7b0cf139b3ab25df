package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import app.game.ui.EntityManager;
import game.farm.hud.FarmHud;
import game.ui.insect.InsectCatcher;
import game.ui.widget.plot.PlotActor;

import org.junit.Test;

/** Worms and insects the stand-in puts on the farm: a worm eaten by the row's bird, an insect caught with the racket. */
public class PestsTest extends GameOnStandIn {

    @Test
    public void theBirdEatsTheTappedWormAndTheRacketCatchesTheInsect() throws Exception {
        servers.addReturningPlayer("pestfarmer", "secret1");
        // a tomato (its bug 1) in the second pot and a bird on the first row; a new player's racket (the stand-in's one)
        servers.giveHomeItems("pestfarmer", 2, 1);
        servers.plant("pestfarmer", 1, 1, 2);
        servers.letPestsCome("pestfarmer", 1, 1, 5);
        FarmScreen farm = toTheFarm("pestfarmer");
        EntityManager world = farm.entityManager;
        FarmHud hud = farm.getHud();
        int user = servers.userId("pestfarmer");
        scrollToTheFirstRows(farm);
        // the worm on the tomato (4) and the insect over the first row (6)
        await(() -> world.animals.size() == 1 && world.insects.size() == 1);
        PlotActor worm = world.animals.get(0);
        assertEquals(1, worm.level);
        // the worm's tap sends the row's bird, which eats it (22): into the item store on both sides
        tap(worm);
        await(() -> world.animals.isEmpty() && servers.stock(user, 3, 1) == 1);
        assertEquals(4, game.sellList.itemList.get(0).bonus.power);
        // the insect's tap offers the racket, which dragged over it catches it (6) and is used up
        InsectCatcher insect = world.insects.get(0);
        tap(insect);
        await(() -> hud.cropPanel.isVisible() && hud.cropPanel.slots.size() == 1);
        assertEquals("1", hud.cropPanel.slots.get(0).countLabel.getText().toString());
        Vector2 at = middle(hud.cropPanel.slots.get(0).dragButton), to = middle(insect);
        drag(at.x, at.y, at.x, at.y - 80);
        drag(to.x + 150, to.y, to.x, to.y);
        await(() -> world.insects.isEmpty() && servers.stock(user, 4, 1) == 1 && servers.stock(user, 7, 0) == 0 && game.sellList.mainView.funds.isEmpty());
    }
}
