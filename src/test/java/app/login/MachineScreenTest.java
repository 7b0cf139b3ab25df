package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import app.ui.popup.GroupUnlockMachine;
import ui.machine.MachineActor;

import org.junit.Test;

/** The machine screen of a player who has played before, reached by the side menu's machine button. */
public class MachineScreenTest extends GameOnStandIn {

    @Test
    public void theMachinesOfTheProfileShowAndTheUnlockButtonChargesTheFirstLevelsPrice() throws Exception {
        FarmScreen farm = toTheFarm("oldfarmer");
        tap(farm.getHud().shopPanel.machineButton.image);
        await(() -> game.screenManager.currentScreen instanceof MachineScreen && game.screenManager.ready && cloudsGone());
        MachineScreen machines = (MachineScreen) game.screenManager.currentScreen;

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
        MachineActor juicer = actors.get(0);
        tap(juicer);
        GroupUnlockMachine dialog = machines.getHud().unlockDialog;
        await(() -> dialog.isVisible() && dialog.machineType == 0);
        tap(dialog.unlockButton);
        int userId = game.sellList.level;
        await(() -> servers.unlockedMachines(userId).equals(List.of((byte) 0)));
        assertEquals(400, servers.gold(userId));
        assertEquals(400, game.sellList.playTime);
        await(() -> "idle".equals(juicer.animation.getAnimation().name));
        assertEquals(10, juicer.data.xp);
    }
}
