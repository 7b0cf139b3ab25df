package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import app.game.ui.EntityManager;
import app.ui.popup.ShareUnlockDialog;
import game.farm.hud.FarmHud;

import org.junit.Test;

/** The locked farm row under its cloud: opened for its gold, then shared; the next row is too dear. */
public class CloudUnlockTest extends GameOnStandIn {

    @Test
    public void theCloudsRowOpensForItsGoldAndIsSharedAndTheNextIsTooDear() throws Exception {
        FarmScreen farm = toTheFarm("cloudopener");
        EntityManager world = farm.entityManager;
        FarmHud hud = farm.getHud();
        ShareUnlockDialog dialog = hud.cloudDialog;
        int user = servers.userId("cloudopener");
        // the farm is dragged up to the cloud over row 2, which is tapped: its price in the stand-in's gameinfo
        scrollToTheFirstRows(farm);
        tap(world.nextCloud);
        await(dialog::isVisible);
        assertEquals("300", dialog.priceLabel.getText().toString());
        // unlocked: 300 of the 500 gold, the row is open on the farm and on the server, row 3 waits locked
        tap(dialog.unlockButton.image);
        await(() -> dialog.shareButton.isVisible() && world.nextCloud.data.kind == 3);
        assertEquals(200, game.sellList.playTime);
        assertEquals(3, world.cloudActors.size());
        await(() -> Map.of((byte) 1, true, (byte) 2, true, (byte) 3, false).equals(servers.lands(user)));
        assertEquals(200, servers.gold(user));
        // the share goes to Facebook and closes the dialog
        tap(dialog.shareButton.image);
        await(() -> !dialog.isVisible());
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(controller.get()).peekNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        // row 3 costs 5000: not enough gold, nothing is taken or opened
        click(world.nextCloud);
        await(() -> dialog.isVisible() && dialog.priceLabel.getText().toString().equals("5000"));
        tap(dialog.unlockButton.image);
        await(game.toastDialog::isVisible);
        assertEquals("Not enough gold.", game.toastDialog.label.getText().toString());
        assertFalse(dialog.shareButton.isVisible());
        assertEquals(200, game.sellList.playTime);
        assertFalse(world.nextCloud.data.active);
    }
}
