package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import com.badlogic.gdx.math.Vector2;

import app.ui.popup.GroupBuyDialog;
import app.ui.popup.GroupUnlockMachine;
import app.ui.popup.MachineUpgradeDialog;
import app.ui.popup.UpgradeConfirmDialog;
import game.farm.hud.MachineProductPanel;
import ui.machine.MachineActor;

import org.junit.Test;

/** The machine screen of a player who has played before, reached by the side menu's machine button. */
public class MachineScreenTest extends GameOnStandIn {

    @Test
    public void theMachinesOfTheProfileShowAndTheUnlockButtonChargesTheFirstLevelsPrice() throws Exception {
        MachineScreen machines = toTheMachines("oldfarmer");

        // the stand-in's machines: the juicer (type 0, level 1, 100 gold) and the press (type 1, level 5), both locked
        List<MachineActor> actors = machines.entityManager.machines;
        assertEquals(2, actors.size());
        for (int type = 0; type < 2; type++) {
            MachineActor machine = actors.get(type);
            assertEquals(type, machine.data.type);
            assertEquals(1, machine.data.level);
            assertFalse(machine.data.locked);
            assertEquals("lock", machine.animation.getAnimation().name);
        }

        // the juicer opens its unlock dialog; unlocking takes 100 of the 500 gold here and on the server
        MachineActor juicer = unlockTheJuicer(machines);
        int userId = game.sellList.level;
        assertEquals(List.of((byte) 0), servers.unlockedMachines(userId));
        assertEquals(400, servers.gold(userId));
        assertEquals(400, game.sellList.playTime);
        assertEquals(10, juicer.data.xp);
    }

    @Test
    public void carrotJuiceDraggedOntoTheJuicerIsMadeFromTheCarrotsAndCollectedUntilTheCarrotsRunShort() throws Exception {
        servers.addReturningPlayer("juicemaker", "secret1");
        servers.giveHomeItems("juicemaker", 1, 4);
        MachineScreen machines = toTheMachines("juicemaker");
        MachineActor juicer = unlockTheJuicer(machines);
        int userId = game.sellList.level;

        produceCarrotJuice(machines, juicer);
        // it takes three of the four carrots, here and on the server, which queues it
        await(() -> servers.machineQueue(userId, 0).equals(List.of((byte) 1)));
        assertEquals(1, servers.stock(userId, 0, 1));
        assertEquals(1, game.sellList.homeView.findStack((byte) 1).count);

        // made in the stand-in's 10 seconds, it waits over the juicer; its button collects it into the goods store for one durability point
        await(() -> juicer.harvestButton != null);
        tap(juicer.harvestButton);
        await(() -> servers.stock(userId, 1, 1) == 1);
        assertEquals(1, game.sellList.petView.find((byte) 1).amount);
        assertEquals(9, juicer.data.xp);

        // with one carrot left, the client's own dialog shows the carrots short and nothing is queued
        produceCarrotJuice(machines, juicer);
        GroupBuyDialog shortage = machines.getHud().groupPanel;
        await(shortage::isVisible);
        assertTrue(shortage.hasMissingCrops);
        assertTrue(juicer.data.timers.isEmpty());
        assertEquals(List.of(), servers.machineQueue(userId, 0));
        assertEquals(1, servers.stock(userId, 0, 1));
    }

    @Test
    public void aWornOutMachinesDialogUpgradesItForGoldAndRepairsIt() throws Exception {
        MachineUpgradeDialog dialog = openTheWornOutJuicersDialog("mechanic");
        MachineActor juicer = machines.entityManager.machines.get(0);
        int userId = game.sellList.level;
        UpgradeConfirmDialog upgrade = machines.getHud().upgradePopup;
        // its next level's popup: level 2 costs 300 of the 500 gold, here and on the server
        tap(dialog.upgradeButton);
        await(() -> upgrade.isVisible() && upgrade.upgradeButton1.isVisible() && upgrade.slotIndex == 0 && upgrade.slot1 == 300);
        tap(upgrade.upgradeButton1);
        await(() -> juicer.data.level == 2);
        assertEquals(200, servers.gold(userId));
        assertEquals(200, game.sellList.playTime);
        assertEquals(2, servers.machine(userId, 0)[0]);
        tap(upgrade.closeButton);

        // still worn out, it tells so again; its repair button fills the durability of level 2 (15), here and on the server
        openTheWornOutMachinesDialog(juicer, dialog);
        assertEquals(15, dialog.slot);
        tap(dialog.plotButton);
        await(() -> servers.machine(userId, 0)[1] == 15);
        assertEquals(15, juicer.data.xp);
    }

    @Test
    public void aLevelFivePlayersUnlockOffersAShareOfTheMachine() throws Exception {
        servers.addReturningPlayer("sharer", "secret1");
        servers.setExp("sharer", 1250);
        MachineScreen machines = toTheMachines("sharer");
        assertEquals(5, game.sellList.displayMoney);
        unlockTheJuicer(machines);
        // the unlock dialog stays open with the share in place of the unlock button; the share goes to Facebook and closes it
        GroupUnlockMachine dialog = machines.getHud().unlockDialog;
        await(() -> dialog.shareButton.isVisible() && dialog.shareHint.isVisible() && !dialog.unlockButton.isVisible());
        tap(dialog.shareButton);
        await(() -> !dialog.isVisible() && shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals("Juicer", shadowOf(controller.get()).peekNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private MachineScreen machines;

    /** A returning player whose juicer is worn out, on the machine screen with that machine's dialog open. */
    MachineUpgradeDialog openTheWornOutJuicersDialog(String user) throws InterruptedException {
        servers.addReturningPlayer(user, "secret1");
        servers.wearOut(user, 0, 1);
        machines = toTheMachines(user);
        MachineUpgradeDialog dialog = machines.getHud().machineUpgradeDialog;
        openTheWornOutMachinesDialog(machines.entityManager.machines.get(0), dialog);
        return dialog;
    }

    /** With no durability left, the button of the juice finished on the machine tells so and opens the machine's dialog. */
    void openTheWornOutMachinesDialog(MachineActor juicer, MachineUpgradeDialog dialog) throws InterruptedException {
        await(() -> juicer.harvestButton != null);
        tap(juicer.harvestButton);
        // the toast grows in for 0.4 s; a tap while it grows misses its button
        await(() -> dialog.isVisible() && game.toastDialog.hasParent() && !game.toastDialog.hasActions());
        tap(game.toastDialog.btn_yes);
        await(() -> !game.toastDialog.hasParent());
    }

    /**
     * A tap on the juicer opens its products; a drag off the carrot juice takes it, and a drag
     * over the ground carries it onto the juicer.
     */
    void produceCarrotJuice(MachineScreen machines, MachineActor juicer) throws InterruptedException {
        MachineProductPanel panel = machines.getHud().decorPanel;
        tap(juicer);
        // the camera moves over to the juicer first
        await(() -> panel.isVisible() && panel.productButtons.size() == 1 && game.stageHelper.getRunningTimelinesCount() == 0);
        Vector2 at = middle(panel.productButtons.get(0)), drop = middle(juicer);
        drag(at.x, at.y, at.x, at.y + 60);
        drag(drop.x + 300, drop.y, drop.x, drop.y);
    }

    /** Logs in as a returning player and opens the machine screen with the side menu's machine button. */
    MachineScreen toTheMachines(String user) throws InterruptedException {
        FarmScreen farm = toTheFarm(user);
        tap(farm.getHud().shopPanel.machineButton.image);
        await(() -> game.screenManager.currentScreen instanceof MachineScreen && game.screenManager.ready && cloudsGone());
        return (MachineScreen) game.screenManager.currentScreen;
    }

    /** Unlocks the juicer (type 0) by its unlock dialog's button and returns it once it stands idle. */
    MachineActor unlockTheJuicer(MachineScreen machines) throws InterruptedException {
        MachineActor juicer = machines.entityManager.machines.get(0);
        tap(juicer);
        GroupUnlockMachine dialog = machines.getHud().unlockDialog;
        await(() -> dialog.isVisible() && dialog.machineType == 0);
        tap(dialog.unlockButton);
        int userId = game.sellList.level;
        await(() -> servers.unlockedMachines(userId).equals(List.of((byte) 0)));
        await(() -> "idle".equals(juicer.animation.getAnimation().name));
        return juicer;
    }
}
