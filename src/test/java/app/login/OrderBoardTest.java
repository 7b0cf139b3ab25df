package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.net.frame.Lease;
import app.ui.popup.GroupShop2;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** The order board, opened from the full storehouse's notice, and an order delivered from the stock. */
public class OrderBoardTest extends GameOnStandIn {

    @Test
    public void theLoginsOrderIsDeliveredWithCarrotsFromTheStorehouseAndTheNextOrderTakesItsPlace() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        // the stand-in's storehouse holds 50: full, buying a seed brings up its notice
        servers.giveHomeItems("oldfarmer", 1, 50);
        FarmHud hud = toTheFarm("oldfarmer").getHud();
        tap(ShopTest.plant(openTheShop(hud), 1).btnBuy.image);
        await(() -> hud.warehousePanel.isVisible());
        tap(hud.warehousePanel.deliverButton.image);
        GroupShop2 board = hud.orderPanel;
        await(() -> board.isVisible() && board.deliverButton.isVisible());
        // the stand-in's order: three carrots for 60 gold and 8 exp, all in the store
        assertEquals("60", board.valueLabel.getText().toString());
        assertEquals("8", board.timesLabel.getText().toString());
        assertEquals("50/3", ((GroupShop2.ItemCell) board.cellGroup.getChildren().first()).countLabel.getText().toString());
        tap(board.deliverButton.image);
        // delivered (26): the carrots leave the store, the gold is paid and the next order comes, open for 2 diamonds
        Lease order = game.sellList.orders.get(0);
        await(() -> order.count == 45);
        assertFalse(board.isVisible());
        assertEquals(2, order.items.get(0).rank);
        assertEquals(2, order.slotIndex);
        assertEquals(47, game.sellList.homeView.findStack((byte) 1).count);
        int userId = game.sellList.level;
        assertEquals(47, servers.stock(userId, 0, 1));
        assertEquals(560, servers.gold(userId));
    }
}
