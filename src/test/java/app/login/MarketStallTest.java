package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;

import app.ui.popup.ShopScreen;
import app.ui.popup.TradeDialog;

import java.util.List;

import org.junit.Test;

import standin.GameSession;

/** The market stall: a new cart, goods from the storehouse put on sale in it, and the gold of a sold cart collected. */
public class MarketStallTest extends GameOnStandIn {

    @Test
    public void aNewCartIsBoughtAndCarrotsFromTheStorehouseArePutOnSaleInIt() throws Exception {
        FarmerState stall = atTheStallWithSixCarrots();
        ShopScreen carts = stall.getHud().saleBoard;
        // no carts yet: the only cell is the button that buys one (64) for a diamond of the player's ten
        assertEquals(0, carts.items.size());
        tap(carts.itemTable.getChildren().peek());
        await(() -> carts.items.size() == 1);
        assertEquals(-1, carts.items.get(0).itemId);
        assertEquals(9, servers.diamonds(game.sellList.level));
        // the empty cart opens the sale dialog on the storehouse's first crop: half the six carrots at their least price
        tap(carts.itemTable.getChildren().first());
        TradeDialog sale = stall.getHud().sellPanel;
        await(sale::isVisible);
        assertEquals("3", sale.countValue.getText().toString());
        assertEquals("30", sale.priceValue.getText().toString());
        // on sale (60): the cart shows them, they leave the store and the server keeps the cart
        tap(sale.sellButton.image);
        await(() -> carts.items.get(0).itemId != -1);
        assertEquals(3, carts.items.get(0).quantity);
        assertEquals(30, carts.items.get(0).price);
        assertEquals(3, game.sellList.homeView.findStack((byte) 1).count);
        await(() -> servers.carts("oldfarmer").equals(List.of("0/1 x 3 for 30")));
    }

    @Test
    public void theSaleDialogsButtonsDoNothingOnAnEmptyTabAndPlusStopsAtTheStock() throws Exception {
        FarmerState stall = atTheStallWithSixCarrots();
        ShopScreen carts = stall.getHud().saleBoard;
        tap(carts.itemTable.getChildren().peek());
        await(() -> carts.items.size() == 1);
        tap(carts.itemTable.getChildren().first());
        TradeDialog sale = stall.getHud().sellPanel;
        await(sale::isVisible);
        // plus and the price button reach past the screen's right edge: a finger takes their left part
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        Vector2 plus = middle(sale.plusButton.image), up = middle(sale.priceUpButton.image);
        // the goods tab is empty: no item shows, and plus and the price button change nothing
        tap(sale.storehouseScreen.seedTabButton.image);
        await(() -> !sale.countValue.isVisible());
        GameSession.tap(view, gl, plus.x - 40, plus.y);
        GameSession.tap(view, gl, up.x - 40, up.y);
        assertTrue(sale.isVisible());
        assertEquals("3", sale.countValue.getText().toString());
        assertEquals("30", sale.priceValue.getText().toString());
        // back on the six carrots, plus counts up from three to the stock and then stands disabled
        tap(sale.storehouseScreen.cropTabButton.image);
        await(sale.countValue::isVisible);
        for (int i = 0; i < 3; i++) GameSession.tap(view, gl, plus.x - 40, plus.y);
        await(() -> sale.countValue.getText().toString().equals("6"));
        assertTrue(sale.plusButton.isDisable);
    }

    @Test
    public void theOwnerCollectsTheGoldOfASoldCart() throws Exception {
        servers.addReturningPlayer("grower", "secret1");
        servers.addReturningPlayer("oldfarmer", "secret1");
        servers.putOnSale("grower", 1, 3, 30);
        servers.buyFromCart("oldfarmer", "grower", 1);
        FarmerState stall = toTheStall("grower");
        ShopScreen carts = stall.getHud().saleBoard;
        tap(stall.stall);
        await(carts::isVisible);
        assertTrue(carts.items.get(0).sold);
        // the sold cart's tap collects it (63): its 30 gold, and the cart is empty
        tap(carts.itemTable.getChildren().first());
        await(() -> game.sellList.playTime == 530);
        // the stall shows the cart empty, and the gold figures the gold
        await(() -> carts.items.get(0).itemId == -1);
        assertEquals("530", stall.getHud().goldLabel.getText().toString());
        assertEquals("530", stall.getHud().productPanel.speedUpButton.getText());
        assertEquals(List.of("-1/-1 x 0 for 0"), servers.carts("grower"));
        assertEquals(530, servers.gold(game.sellList.level));
    }

    /** oldfarmer, with six carrots in the storehouse, at the stall with its carts' board open. */
    private FarmerState atTheStallWithSixCarrots() throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        servers.giveHomeItems("oldfarmer", 1, 6);
        FarmerState stall = toTheStall("oldfarmer");
        tap(stall.stall);
        await(stall.getHud().saleBoard::isVisible);
        return stall;
    }
}
