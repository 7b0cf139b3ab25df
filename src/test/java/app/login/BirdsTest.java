package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.bird.BirdInfoDialog;
import game.actor.bird.Bird;

import org.junit.Test;

/** The birds on the player's land rows, one a row. */
public class BirdsTest extends GameOnStandIn {

    @Test
    public void aHungryBirdOnItsRowOpensItsInfoAndIsRestoredThere() throws Exception {
        servers.addReturningPlayer("birder", "secret1");
        servers.giveBird("birder", 1, 2, 5);
        FarmScreen farm = toTheFarm("birder");
        int birder = servers.userId("birder");
        Bird bird = farm.entityManager.findBird((byte) 1);
        assertTrue(bird.getStage() == farm.stage && bird.data.power == 5);
        scrollToTheFirstRows(farm);
        await(bird::isVisible);
        // the bird's tap opens its info: the sparrow is hungry (5 of 20), its restore offered
        tap(bird);
        BirdInfoDialog info = farm.getHud().birdInfoPanel;
        await(() -> info.isVisible() && info.restoreButton.isVisible());
        tap(info.restoreButton.image);
        // the bird is at its full 20 on the client and in the server's farm data
        await(() -> servers.birdPower(birder, 1) == 20);
        assertEquals(20, bird.data.power);
    }
}
