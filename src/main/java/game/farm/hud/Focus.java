package game.farm.hud;

/**
 * The HUD's camera focus (FarmHud.focus), which the seed hunt dialog releases as it closes while
 * the player holds items. Nothing in this code takes the focus, so release has nothing to undo.
 */
public class Focus {

    /** Releases the focus; nothing in this code takes it. */
    public void release() {
    }
}
