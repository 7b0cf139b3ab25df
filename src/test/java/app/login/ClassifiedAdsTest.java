package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.farm.decor.CustomerActor;
import app.ui.listener.RoomStageAdapter;
import app.ui.popup.ClassifiedAdsPanel;
import app.ui.popup.ItemData2;
import app.ui.popup.ShopScreen;

import java.util.List;

import org.junit.Test;

/** The market's classified-ads board: another player's cart on sale, a tap that visits the seller's stall, and the cart bought there. */
public class ClassifiedAdsTest extends GameOnStandIn {

    @Test
    public void theRefreshedBoardListsAnotherPlayersCartAndItsNoticeOpensTheSellersStall() throws Exception {
        ClassifiedAdsPanel.ListingItem notice = growersNotice();
        assertEquals("grower", notice.nameLabel.getText().toString());
        assertEquals("X 3", notice.quantityLabel.getText().toString());
        assertEquals("$ 30", notice.priceLabel.getText().toString());
        FarmerState stall = visit(notice);
        ItemData2 cart = stall.getHud().saleBoard.items.get(0);
        assertEquals("grower", game.buyList.userName);
        assertEquals(3, cart.quantity);
        assertEquals(30, cart.price);
        // grower's waiting customer stands at the stall, for grower to serve
        CustomerActor customer = ((RoomStageAdapter) stall.gameAction).room.customerManager.findCustomer(game.buyList.pendingOrders.get(0));
        await(() -> customer != null && customer.thoughtIcon.isVisible());
        assertEquals(Touchable.disabled, customer.getTouchable());
    }

    @Test
    public void theVisitorBuysTheSellersCart() throws Exception {
        FarmerState stall = visit(growersNotice());
        ShopScreen carts = stall.getHud().saleBoard;
        int carrots = game.marketController.getSubItemCount((byte) 0, (byte) 1);
        // the cart's tap asks for it (61); the reply brings its three carrots for its 30 gold
        tap(carts.itemTable.getChildren().first());
        await(() -> game.sellList.playTime == 470);
        // its cell is drawn again, empty
        await(() -> carts.items.get(0).itemId == -1);
        assertEquals("470", stall.getHud().goldLabel.getText().toString());
        assertEquals(carrots + 3, game.marketController.getSubItemCount((byte) 0, (byte) 1));
        assertEquals(List.of("0/1 x 3 for 30 sold to oldfarmer"), servers.carts("grower"));
        assertEquals(470, servers.gold(game.sellList.level));
    }

    /** grower has 3 carrots on sale for 30 gold; oldfarmer opens the board at the stall and refreshes it; its one notice. */
    private ClassifiedAdsPanel.ListingItem growersNotice() throws Exception {
        servers.addReturningPlayer("grower", "secret1");
        servers.putOnSale("grower", 1, 3, 30);
        FarmerState stall = toTheStall("oldfarmer");
        ClassifiedAdsPanel ads = stall.getHud().adsPanel;
        tap(stall.adsBoard);
        await(ads::isVisible);
        assertEquals(0, ads.itemTable.getChildren().size);
        // the board asks for the notices (62)
        tap(ads.refreshButton.image);
        await(() -> ads.itemTable.getChildren().size == 1);
        return (ClassifiedAdsPanel.ListingItem) ads.itemTable.getChildren().first();
    }

    /** Taps the notice, which visits the seller (50); the seller's stall once its carts show and take taps. */
    private FarmerState visit(ClassifiedAdsPanel.ListingItem notice) throws Exception {
        Object stall = game.screenManager.currentScreen;
        tap(notice.actionButton.image);
        await(() -> game.screenManager.currentScreen != stall && game.screenManager.currentScreen instanceof FarmerState
                && game.screenManager.ready && ((FarmerState) game.screenManager.currentScreen).getHud().saleBoard.isVisible() && cloudsGone());
        return (FarmerState) game.screenManager.currentScreen;
    }
}
