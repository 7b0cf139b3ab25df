package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.farm.MainGame;
import app.login.GameScreen;
import app.model.DataManager;
import app.model.GameInfos;
import app.model.GameState;
import app.ui.BaseAction;
import app.ui.popup.ShopPanel;
import game.core.Skill;

/**
 * What a screen offers to the panels, dialogs and drag targets built on it: its game, data, stages
 * and HUD, and the calls panels make as they open and close. The one implementation is
 * app.ui.listener.RoomStageAdapter. It is a class rather than an interface because callers read
 * the screen field straight off GameAction values.
 */
public abstract class GameAction implements BaseAction {

    /** The screen this action belongs to. */
    public GameScreen screen;

    /** Puts a drag actor for the given item on the effect stage. */
    public abstract void showMenuItem(byte modelId, Skill modelData);

    public abstract DataManager getRoomData();

    public abstract MainGame getGame();

    public abstract GameInfos getRoomState();

    /** The HUD's top bar. */
    public abstract ShopPanel getInventory();

    public abstract GameState getMainState();

    public abstract Stage getHudStage();

    public abstract Stage getRootStage();

    public abstract Stage getEffectStage();

    /** The screen's HUD. */
    public abstract FarmHud getCamera();

    public abstract boolean isEditingRoom();

    public abstract void clearScreen();

    /** Called by panels as they close. */
    public abstract void removeOverlay();

    /** Called by panels as they open. */
    public abstract void removeFromStage();
}
