package app.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.resources.GameAssets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.ui.popup.GroupStorehouse;
import app.ui.popup.ShopPanel;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** The HUD's storehouse, opened by taps from the bottom menu. */
public class StorehouseTest extends GameOnStandIn {

    @Test
    public void theCropStoreIsUpgradedForItsDiamondsAndTheNextLevelTooDearIsRefused() throws Exception {
        GroupStorehouse store = openTheStorehouse(() -> servers.giveHomeItems("oldfarmer", 1, 6));
        tap(store.nongSanButton.image);
        await(() -> store.grid.getChildren().size == 1);
        assertEquals("6", ((GroupStorehouse.ItemCell) store.grid.getChildren().first()).nameLabel.getText().toString());
        // the stand-in's warehouse: 50 places and 10 more a level, each level 4 diamonds plus 4 per level; the player has 10
        assertEquals("6/50", store.capacityLabel.getText().toString());
        tap(store.upgradeButton.image);
        await(() -> store.priceLabel.isVisible());
        tap(store.upgradeButton.image);
        await(() -> store.capacityLabel.getText().toString().equals("6/60") && store.scrollPane.isVisible());
        int userId = game.sellList.level;
        await(() -> servers.storeLevels(userId)[0] == 1);
        assertEquals(2, servers.diamonds(userId));

        // the next level costs 12: the client's own message, and nothing changes here or on the server
        tap(store.upgradeButton.image);
        await(() -> store.priceLabel.isVisible());
        tap(store.upgradeButton.image);
        await(() -> game.toastDialog.isVisible());
        assertEquals("Not enough diamonds.", game.toastDialog.label.getText().toString());
        assertEquals("6/60", store.capacityLabel.getText().toString());
        assertArrayEquals(new byte[] {1, 0, 0}, servers.storeLevels(userId));
        assertEquals(2, servers.diamonds(userId));
    }

    @Test
    public void aShirtFromTheClothesStockIsWorn() throws Exception {
        GroupStorehouse store = openTheStorehouse(() -> servers.giveClothes("oldfarmer", 2, 2));
        tap(store.aoQuanButton.image);
        await(() -> store.grid.getChildren().size == 1 && store.changeShirtButton.isVisible());
        tap(store.grid.getChildren().first());
        tap(store.changeShirtButton.image);
        await(() -> game.toastDialog.isVisible() && game.sellList.outfit.shirt == 2);
        assertEquals("Thay trang ph\u1ee5c th\u00e0nh c\u00f4ng !", game.toastDialog.label.getText().toString());
    }

    @Test
    public void theEventTabShowsTheRunningEventsPicture() throws Exception {
        // the event menu (70) holds the running event, of type 5: the storehouse offers its tab
        GroupStorehouse store = openTheStorehouse(() -> { });
        assertTrue(store.eventButton.isVisible());
        tap(store.eventButton.image);
        await(() -> store.grid.getChildren().size == 1);
        // its one cell shows the event's reward picture (7) that the land select screen downloaded
        TextureRegion picture = ((TextureRegionDrawable) ((GroupStorehouse.ItemCell) store.grid.getChildren().first()).icon.getDrawable()).getRegion();
        assertEquals(GameAssets.getInstance().placeholderIcon, picture);
        assertEquals(64, picture.getRegionWidth());
    }

    /** Logs in as oldfarmer, whose stock stock fills first, and opens the storehouse from the bottom menu. */
    private GroupStorehouse openTheStorehouse(Runnable stock) throws Exception {
        servers.addReturningPlayer("oldfarmer", "secret1");
        stock.run();
        FarmHud hud = toTheFarm("oldfarmer").getHud();
        ShopPanel menu = hud.topBar;
        tap(menu.menuToggleButton.image);
        await(() -> menu.panelShown && !menu.inventoryButton.hasActions());
        // the button opens the storehouse and asks for the level ranking (45), whose dialog comes over it
        tap(menu.inventoryButton.image);
        await(() -> hud.storehouse.isVisible() && hud.rankDialog.isVisible());
        tap(hud.rankDialog.closeButton.image);
        await(() -> !hud.rankDialog.isVisible());
        return hud.storehouse;
    }
}
