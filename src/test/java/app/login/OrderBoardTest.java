package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.net.frame.Lease;
import app.ui.popup.GroupShop2;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** The order board, opened from the full storehouse's notice: an order delivered from the stock, one cancelled and one taken for diamonds. */
public class OrderBoardTest extends GameOnStandIn {

    @Test
    public void theLoginsOrderIsDeliveredWithCarrotsFromTheStorehouseAndTheNextOrderTakesItsPlace() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        // the stand-in's storehouse holds 50: full, buying a seed brings up its notice
        servers.giveHomeItems("oldfarmer", 1, 50);
        FarmHud hud = toTheFarm("oldfarmer").getHud();
        GroupShop2 board = boardFromTheNotice(hud);
        await(() -> board.isVisible() && board.deliverButton.isVisible());
        int exp = game.sellList.money;
        // the stand-in's order: three carrots for 60 gold and 8 exp, all in the store
        assertEquals("60", board.valueLabel.getText().toString());
        assertEquals("8", board.timesLabel.getText().toString());
        assertEquals("50/3", ((GroupShop2.ItemCell) board.cellGroup.getChildren().first()).countLabel.getText().toString());
        tap(board.deliverButton.image);
        // delivered (26): the carrots leave the store, the gold and exp are paid and the next order comes, open for 2 diamonds
        Lease order = game.sellList.orders.get(0);
        await(() -> order.count == 45 && game.sellList.playTime == 560);
        await(() -> hud.productPanel.speedUpButton.getText().equals("560"));
        assertEquals(exp + 8, game.sellList.money);
        assertFalse(board.isVisible());
        assertEquals(2, order.items.get(0).rank);
        assertEquals(2, order.slotIndex);
        assertEquals(47, game.sellList.homeView.findStack((byte) 1).count);
        int userId = game.sellList.level;
        assertEquals(47, servers.stock(userId, 0, 1));
        assertEquals(560, servers.gold(userId));
    }

    @Test
    public void aCancelledOrderIsReplacedAndTheNextIsTakenForItsDiamonds() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        servers.giveHomeItems("oldfarmer", 1, 50);
        FarmHud hud = toTheFarm("oldfarmer").getHud();
        GroupShop2 board = boardFromTheNotice(hud);
        await(() -> board.isVisible() && board.cancelOrderButton.isVisible());
        int userId = game.sellList.level;
        int diamonds = servers.diamonds(userId);
        // cancelled (38): the next order takes its place at once, open for 2 diamonds
        tap(board.cancelOrderButton.image);
        Lease order = game.sellList.orders.get(0);
        await(() -> order.count == 45);
        assertEquals(6, order.limit);
        assertEquals(2, order.slotIndex);
        assertEquals(50, servers.stock(userId, 0, 1));
        // the open board shows the new order
        await(() -> board.isVisible() && board.skipButton.isVisible());
        // taken for its diamonds (29): both sides pay them and the order is open
        tap(board.skipButton.image);
        await(() -> board.deliverButton.isVisible());
        assertEquals(0, order.slotIndex);
        await(() -> servers.diamonds(userId) == diamonds - 2);
    }

    @Test
    public void aPaidOrderFirstOnTheBoardAtItsOpeningIsTakenForItsDiamonds() throws Exception {
        // played before on another device, where the first order was cancelled (38): the next, open for 2 diamonds, took its place
        try (OtherClient other = new OtherClient(servers, "oldfarmer")) {
            ChatTest.send(other.out, 38, bytes -> bytes.writeByte(0));
            ChatTest.nextOfType(other.in, 38);
        }
        servers.giveHomeItems("oldfarmer", 1, 50);
        GroupShop2 board = boardFromTheNotice(toTheFarm("oldfarmer").getHud());
        await(() -> board.isVisible() && board.skipButton.isVisible());
        assertEquals("2", board.skipButton.getText());
        int userId = game.sellList.level;
        int diamonds = servers.diamonds(userId);
        // taken for its diamonds (29) at the board's first opening: both sides pay the 2 shown
        tap(board.skipButton.image);
        await(() -> board.deliverButton.isVisible() && servers.diamonds(userId) == diamonds - 2);
        assertEquals(diamonds - 2, game.sellList.score);
    }

    @Test
    public void anOrderThatWaitsIsClaimedForTheDiamondsOfItsWait() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        servers.giveHomeItems("oldfarmer", 1, 50);
        servers.giveWaitingOrder("oldfarmer", 1200);
        GroupShop2 board = boardFromTheNotice(toTheFarm("oldfarmer").getHud());
        await(() -> board.isVisible() && board.orderCells.size() == 2);
        tap(board.orderCells.get(1).orderButton.image);
        // twenty minutes to wait: the claim button takes the order for 2 diamonds (49)
        await(() -> board.claimButton.isVisible() && board.claimButton.getText().equals("2"));
        tap(board.claimButton.image);
        Lease order = game.sellList.orders.get(1);
        await(() -> order.durationSeconds == 0 && board.deliverButton.isVisible());
        assertEquals(8, game.sellList.score);
        assertEquals(8, servers.diamonds(game.sellList.level));
    }

    /** Buys a seed into the full storehouse and opens the order board from its notice. */
    private GroupShop2 boardFromTheNotice(FarmHud hud) throws Exception {
        tap(ShopTest.tile(openTheShop(hud), 0, 1).btnBuy.image);
        await(() -> hud.warehousePanel.isVisible());
        tap(hud.warehousePanel.deliverButton.image);
        return hud.orderPanel;
    }
}
