package app.ui;

import app.ui.popup.UpgradeConfirmDialog;
import com.badlogic.gdx.scenes.scene2d.Group;
import game.farm.hud.GameAction;

/**
 * Base of the game screen HUD (FarmHud): the members MachineUpgradeDialog reaches through
 * getCamera() under this type.
 */
public abstract class UiLayer extends Group {

    /** The screen this HUD belongs to. */
    public GameAction gameScreen;
    /** The machine upgrade popup MachineUpgradeDialog fills and shows; built by FarmHud. */
    public UpgradeConfirmDialog upgradePopup;

    /** Hides the open panels and popups. */
    public abstract void closePopups();
}
