package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.farm.decor.CustomerActor;
import app.farm.decor.CustomerManager;
import app.net.action.Action;
import app.resources.GameAssets;
import app.ui.gender.SellDialog;
import app.ui.listener.RoomStageAdapter;

import org.junit.Test;

/** The customers at the market stall: the order of the login's profile, served from the storehouse. */
public class CustomersTest extends GameOnStandIn {

    @Test
    public void aCustomerComesForTheLoginsOrderAndIsServedCarrotsFromTheStorehouse() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        servers.giveHomeItems("oldfarmer", 1, 6);
        FarmerState stall = toTheStall("oldfarmer");
        CustomerManager customers = ((RoomStageAdapter) stall.gameAction).room.customerManager;
        // the stand-in's customer wants three carrots for 40 gold; it walks up with a carrot in its bubble
        Action order = game.sellList.pendingOrders.get(0);
        assertEquals(3, order.slot.rank);
        CustomerActor customer = customers.findCustomer(order);
        await(customer.thoughtIcon::isVisible);
        assertEquals(GameAssets.getInstance().gardenPlots[1], ((TextureRegionDrawable) customer.thoughtIcon.getDrawable()).getRegion());
        tap(customer);
        await(() -> sellDialog(stall) != null);
        // sold (68): the carrots leave the store, the gold is paid, the customer leaves and so does the order
        tap(sellDialog(stall).sellButton.image);
        await(() -> game.sellList.pendingOrders.isEmpty());
        assertEquals(3, game.sellList.homeView.findStack((byte) 1).count);
        assertEquals(540, game.sellList.playTime);
        assertTrue(customer.hidden);
        await(() -> servers.gold(game.sellList.level) == 540);
        assertEquals(3, servers.stock(game.sellList.level, 0, 1));
        assertEquals(0, servers.orders(game.sellList.level));
    }

    @Test
    public void aCustomerTurnedAwayLeavesWithoutPayingAndTheNextComesToTheOpenStall() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        FarmerState stall = toTheStall("oldfarmer");
        CustomerActor customer = ((RoomStageAdapter) stall.gameAction).room.customerManager.findCustomer(game.sellList.pendingOrders.get(0));
        await(customer.thoughtIcon::isVisible);
        tap(customer);
        await(() -> sellDialog(stall) != null);
        // turned away (68, not sold): the order leaves here and at the server, and no gold changes hands
        tap(sellDialog(stall).declineButton.image);
        await(() -> game.sellList.pendingOrders.isEmpty());
        assertTrue(customer.hidden);
        await(() -> servers.orders(game.sellList.level) == 0);
        assertEquals(500, servers.gold(game.sellList.level));
        assertEquals(500, game.sellList.playTime);
        // the stall opened again with nobody waiting: a customer comes (66) and walks up to it
        tap(stall.getHud().shopPanel.shopButton.image);
        await(() -> game.screenManager.currentScreen != stall && game.screenManager.currentScreen instanceof FarmerState && game.screenManager.ready);
        CustomerManager customers = ((RoomStageAdapter) ((FarmerState) game.screenManager.currentScreen).gameAction).room.customerManager;
        await(() -> game.sellList.pendingOrders.size() == 1 && customers.findCustomer(game.sellList.pendingOrders.get(0)) != null);
        await(customers.findCustomer(game.sellList.pendingOrders.get(0)).thoughtIcon::isVisible);
    }

    SellDialog sellDialog(FarmerState stall) {
        for (Actor a : stall.stage.getActors()) {
            if (a instanceof SellDialog && a.isVisible()) return (SellDialog) a;
        }
        return null;
    }
}
