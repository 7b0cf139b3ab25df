package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.resources.GameAssets;
import app.ui.gender.OutfitShopDialog;
import app.ui.profile.ProfileDialog;

import org.junit.Test;

/** The outfit shop on the profile's avatar tab, opened by taps from the farm's header. */
public class OutfitShopTest extends GameOnStandIn {

    @Test
    public void aPickedHairIsPreviewedOnTheAvatarAndBoughtForItsDiamonds() throws Exception {
        game.farm.hud.FarmHud hud = toTheFarm("oldfarmer").getHud();
        ProfileDialog profile = hud.landPanel;
        // the header's name opens the profile, whose avatar tab holds the shop
        tap(hud.productPanel.nameLabel);
        await(() -> profile.isVisible() && profile.avatarTabButton.hasParent());
        tap(profile.avatarTabButton);
        await(profile.avatarGroup::isVisible);
        OutfitShopDialog shop = profile.avatarPreview;
        // the shop opens on the hair; the stand-in's second hair costs 4 diamonds, the player has 10
        OutfitShopDialog.OutfitItemCell second = (OutfitShopDialog.OutfitItemCell) shop.itemTable.getChildren().get(1);
        assertTrue(second.overlay.isVisible());
        tap(second.itemButton.image);
        await(() -> shop.selectedKind == 0);
        Sprite hair = shop.avatarPreview.target.get(new com.brashmonkey.spriter.FileReference(0, 2));
        TextureRegion hair2 = GameAssets.getInstance().playerMenPack.findRegion("toc2_t2");
        assertEquals(hair2.getU(), hair.getU(), 0.0001f);
        assertEquals(hair2.getV(), hair.getV(), 0.0001f);
        tap(shop.buyButton.image);
        await(() -> game.toastDialog.isVisible() && !((OutfitShopDialog.OutfitItemCell) shop.itemTable.getChildren().get(1)).overlay.isVisible());
        assertEquals("B\u1ea1n \u0111\u00e3 mua th\u00e0nh c\u00f4ng trang ph\u1ee5c !", game.toastDialog.label.getText().toString());
        assertEquals(6, servers.diamonds(game.sellList.level));
        // the reply took the request off the network icon's list, which drops the connection after 3 s unanswered
        assertTrue(hud.network.pending.isEmpty());
        assertTrue(game.sellList.clothesStore.clothes.stream().anyMatch(c -> c.row == 0 && c.column == 2));
        // bought once: a second pick only says so
        tap(((OutfitShopDialog.OutfitItemCell) shop.itemTable.getChildren().get(1)).itemButton.image);
        await(() -> game.toastDialog.label.getText().toString().equals("M\u1eb7t h\u00e0ng \u0111\u00e3 \u0111\u01b0\u1ee3c mua !"));
        assertFalse(shop.selectedKind == 0);
    }
}
