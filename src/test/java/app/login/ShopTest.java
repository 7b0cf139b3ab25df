package app.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.popup.FarmMemberInfo;
import app.ui.popup.GroupShop;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** The HUD's shop, opened by taps from the bottom menu. */
public class ShopTest extends GameOnStandIn {

    @Test
    public void aSeedIsBoughtForItsDiamondsAndOneTooDearIsRefused() throws Exception {
        FarmHud hud = toTheFarm("oldfarmer").getHud();
        GroupShop shop = openTheShop(hud);
        // the shop opens on the seeds; the stand-in's carrot costs 10 diamonds, the tomato 20; the player has 10
        FarmMemberInfo header = hud.productPanel;
        // the returning player has no carrot in the home storage
        tap(tile(shop, 0, 1).btnBuy.image);
        await(() -> header.harvestButton.label.getText().toString().equals("0")
                && game.sellList.homeView.findStack((byte) 1) != null && game.sellList.homeView.findStack((byte) 1).count == 1);
        tap(tile(shop, 0, 2).btnBuy.image);
        await(() -> game.toastDialog.isVisible());
        assertEquals("Not enough diamonds.", game.toastDialog.label.getText().toString());
        assertEquals("0", header.harvestButton.label.getText().toString());
    }

    @Test
    public void theInsectAndBirdTabsTakeATapAndShowTheirGoods() throws Exception {
        GroupShop shop = openTheShop(toTheFarm("oldfarmer").getHud());
        tap(shop.insectButton.image);
        await(() -> shows(shop, 4));
        tap(shop.birdButton.image);
        await(() -> shows(shop, 2));
    }

    @Test
    public void racketsAreBoughtForGoldInTheOtherTab() throws Exception {
        GroupShop shop = openTheShop(toTheFarm("oldfarmer").getHud());
        int user = servers.userId("oldfarmer");
        // the stand-in's racket: 5 of them for 100 gold (its first model) or for 2 diamonds; the player has a new player's one
        // the "Khác" tab, the last of the tab list, which scrolls up to it
        com.badlogic.gdx.math.Vector2 tabs = middle(shop.scrollPane2);
        drag(tabs.x, tabs.y + 150, tabs.x, tabs.y - 250);
        await(() -> shop.scrollPane2.getVisualScrollY() == shop.scrollPane2.getMaxY() && !shop.scrollPane2.isPanning());
        tap(shop.otherButton.image);
        await(() -> shows(shop, 8));
        long gold = game.sellList.playTime;
        GroupShop.ShopItemCell forGold = (GroupShop.ShopItemCell) shop.plantTable.getChildren().select(a -> a instanceof GroupShop.ShopItemCell c && c.data.category == 0).iterator().next();
        // asked (108), the answer puts them in the item store
        tap(forGold.btnBuy.image);
        await(() -> servers.stock(user, 7, 0) == 6 && game.sellList.mainView.findFund((byte) 0) != null && game.sellList.mainView.findFund((byte) 0).amount == 6);
        assertEquals(gold - 100, game.sellList.playTime);
    }

    @Test
    public void insectsWormsAndDecorationsAreBoughtFromTheServerUntilTheDiamondsRunShort() throws Exception {
        GroupShop shop = openTheShop(toTheFarm("oldfarmer").getHud());
        int user = servers.userId("oldfarmer");
        // the player has 10 diamonds; the stand-in's insect, worm and scarecrow cost 1 each, its beetle 2
        buy(shop, shop.insectButton, 4, 1);
        // asked (105), the answer puts it in the item store: an insect 105, a worm 32
        await(() -> servers.stock(user, 4, 1) == 1 && game.sellList.mainView.findReserve((byte) 1) != null);
        buy(shop, shop.bugButton, 5, 1);
        await(() -> servers.stock(user, 3, 1) == 1 && game.sellList.mainView.findBonus((byte) 1) != null);
        com.badlogic.gdx.math.Vector2 tabs = middle(shop.scrollPane2);
        drag(tabs.x, tabs.y + 150, tabs.x, tabs.y - 250);
        await(() -> shop.scrollPane2.getVisualScrollY() == shop.scrollPane2.getMaxY() && !shop.scrollPane2.isPanning());
        buy(shop, shop.decorButton, 6, 1);
        await(() -> servers.stock(user, 6, 1) == 1 && game.sellList.mainView.findResource((byte) 1) != null);
        // three beetles leave 1 diamond, and the fourth is refused by the client: nothing is asked
        for (int beetles = 1; beetles <= 3; beetles++) {
            int bought = beetles;
            buy(shop, shop.bugButton, 5, 2);
            await(() -> servers.stock(user, 3, 2) == bought);
        }
        assertEquals(1, servers.diamonds(user));
        tap(tile(shop, 5, 2).btnBuy.image);
        await(() -> game.toastDialog.isVisible());
        assertEquals("Not enough diamonds.", game.toastDialog.label.getText().toString());
        assertEquals(3, servers.stock(user, 3, 2));
        assertEquals(1, game.sellList.score);
    }

    /** Opens the tab with that code by its button and taps the buy button of its tile that sells item id. */
    void buy(GroupShop shop, com.tormevel.gamenongtrai.utils.ui.SButton tab, int code, int id) throws InterruptedException {
        tap(tab.image);
        await(() -> shows(shop, code));
        tap(tile(shop, code, id).btnBuy.image);
    }

    /** Whether the shop's tiles are goods of the tab with that code (GroupShop.showCategory), and there are some. */
    static boolean shows(GroupShop shop, int tab) {
        int tiles = 0;
        for (Actor a : shop.plantTable.getChildren()) {
            if (!(a instanceof GroupShop.ShopItemCell cell)) continue;
            if (cell.data.id != tab) return false;
            tiles++;
        }
        return tiles > 0;
    }

    /** The shop tile of the tab with that code that sells item id. */
    static GroupShop.ShopItemCell tile(GroupShop shop, int tab, int id) {
        for (Actor a : shop.plantTable.getChildren()) {
            if (a instanceof GroupShop.ShopItemCell cell && cell.data.id == tab && cell.data.category == id) return cell;
        }
        return null;
    }
}
