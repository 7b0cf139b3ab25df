package game.farm.hud;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.farm.MainGame;
import app.model.DataManager;
import app.model.GameInfos;
import app.model.GameState;
import app.ui.popup.ShopPanel;
import game.core.Skill;

/**
 * What a screen offers to the panels, dialogs and drag targets built on it: its game, data, stages
 * and HUD, and the calls panels make as they open and close. The one implementation is
 * app.ui.listener.RoomStageAdapter.
 */
public interface GameAction {

    /** Puts a drag actor for the given item on the effect stage. */
    void showMenuItem(byte modelId, Skill modelData);

    DataManager getRoomData();

    MainGame getGame();

    GameInfos getRoomState();

    /** The HUD's top bar. */
    ShopPanel getInventory();

    GameState getMainState();

    Stage getHudStage();

    Stage getRootStage();

    Stage getEffectStage();

    /** The screen's HUD. */
    FarmHud getCamera();

    boolean isEditingRoom();

    void clearScreen();

    /** Called by panels as they close. */
    void removeOverlay();

    /** Called by panels as they open. */
    void removeFromStage();
}
