/*
 * Runnable that clears the game's forced-camera flag, then has the HUD show the room selection
 * screen at position 0, 0.
 */
package app.ui.listener;

import game.farm.hud.FarmHud;

public class ReturnToRoomTask implements Runnable {
    public final ListenerServerAdapter owner;

    @Override
    public void run() {
        owner.screen.game.isForceCamera = false;
        owner.screen.getHud().showScreen(FarmHud.ScreenType.SELECT_ROOM, 0.0F, 0.0F);
    }

    public ReturnToRoomTask(ListenerServerAdapter listener) {
        this.owner = listener;
    }
}
