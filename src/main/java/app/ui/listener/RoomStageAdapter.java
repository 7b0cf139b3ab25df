package app.ui.listener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.farm.MainGame;
import app.login.GameScreen;
import app.login.MachineScreen;
import app.login.controller.GameController;
import app.model.DataManager;
import app.model.GameInfos;
import app.model.GameState;
import app.ui.drag.GroupBuyAction;
import app.ui.drag.TouchTarget;
import app.ui.popup.ShopPanel;
import game.core.Skill;
import game.farm.hud.FarmHud;

/**
 * The screen's GameAction. It extends the names some panels cast GameAction values to
 * (GameController, RoomPresenter, Room, FarmPresenter, PanelHost), so those casts hold.
 */
public class RoomStageAdapter extends GameController {
    public InputMultiplexer helper;
    /** The screen's market stall (customers and farmer) that SellDialog serves. */
    public StallRoom room;

    public RoomStageAdapter(GameScreen screen) {
        this.screen = screen;
        // The helper is built from the screen's batch, root stage and effect stage.
        // removeFromStage hands it on.
        // The batch named above is not an input processor: the first processor is the dialog layer
        // (the table screens' result, invite and invitation dialogs, drawn on top), then the HUD
        // stage, so the open panel, the world and the drag actors on the effect stage all take touches.
        this.helper = new InputMultiplexer(screen.dialogLayer, screen.hudStage,
                screen.rootStage,
                screen.effectStage);
        // GameScreen.show sets the game's input handler to this screen's just before.
        this.room = new StallRoom(this, (RoomInputHandler) screen.game.marketController.listener);
    }

    @Override
    public void showMenuItem(byte modelId, Skill modelData) {
        screen.setOverlay(null);
        TouchTarget e = new GroupBuyAction(this, modelId, modelData);
        // The actor starts off screen at (-100, -100) until it is first moved.
        e.setPosition(-100.0F, -100.0F);
        // Only one drag actor exists at a time. The previous one is detached before it is
        // replaced.
        if (screen.dragTarget != null) {
            screen.dragTarget.remove();
            screen.dragTarget = null;
        }
        screen.dragTarget = e;
        screen.effectStage.getRoot().addActor(e);
        // On a MachineScreen, camera2 is turned off once the drag actor is in place.
        if (screen instanceof MachineScreen) {
            ((MachineScreen) screen).camera2.dragEnabled = false;
        }
    }

    @Override
    public DataManager getRoomData() {
        return screen.game.marketController;
    }

    @Override
    public MainGame getGame() {
        return screen.game;
    }

    @Override
    public GameInfos getRoomState() {
        return screen.game.marketData;
    }

    @Override
    public ShopPanel getInventory() {
        // The inventory is the top bar of the current HUD.
        return screen.getHud().topBar;
    }

    @Override
    public GameState getMainState() {
        return screen.game.sellList;
    }

    @Override
    public Stage getHudStage() {
        return screen.hudStage;
    }

    @Override
    public Stage getRootStage() {
        return screen.rootStage;
    }

    @Override
    public Stage getEffectStage() {
        return screen.effectStage;
    }

    @Override
    public FarmHud getCamera() {
        return screen.getHud();
    }

    @Override
    public boolean isEditingRoom() {
        return screen.game.isFarmActive;
    }

    @Override
    public void clearScreen() {
        screen.setOverlay(null);
    }

    @Override
    public void removeOverlay() {
        // A closed panel gives the screen back all of its input (layers, gestures and world).
        ((AndroidInput) Gdx.input).setInputProcessor(screen.inputProcessor);
    }

    @Override
    public void removeFromStage() {
        ((AndroidInput) Gdx.input).setInputProcessor(helper);
    }

    /** Same as the game's {@link MainGame#refreshState()}; the name the mini game map's characters use. */
    public void refreshState() {
        screen.game.refreshState();
    }
}
