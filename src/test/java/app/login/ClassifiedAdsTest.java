package app.login;

import static org.junit.Assert.assertEquals;

import app.ui.popup.ClassifiedAdsPanel;
import app.ui.popup.ItemData2;

import org.junit.Test;

/** The market's classified-ads board: another player's cart on sale, and a tap that visits the seller's stall. */
public class ClassifiedAdsTest extends GameOnStandIn {

    @Test
    public void theRefreshedBoardListsAnotherPlayersCartAndItsNoticeOpensTheSellersStall() throws Exception {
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
        ClassifiedAdsPanel.ListingItem notice = (ClassifiedAdsPanel.ListingItem) ads.itemTable.getChildren().first();
        assertEquals("grower", notice.nameLabel.getText().toString());
        assertEquals("X 3", notice.quantityLabel.getText().toString());
        assertEquals("$ 30", notice.priceLabel.getText().toString());
        // the notice visits the seller (50), whose stall opens on its carts
        tap(notice.actionButton.image);
        await(() -> game.screenManager.currentScreen != stall && game.screenManager.currentScreen instanceof FarmerState
                && game.screenManager.ready && ((FarmerState) game.screenManager.currentScreen).getHud().saleBoard.isVisible());
        assertEquals("grower", game.buyList.userName);
        ItemData2 cart = ((FarmerState) game.screenManager.currentScreen).getHud().saleBoard.items.get(0);
        assertEquals(3, cart.quantity);
        assertEquals(30, cart.price);
    }
}
