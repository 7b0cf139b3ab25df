package app.ui.listener;

import app.farm.MainGame;
import app.login.FarmScreen;
import app.login.GameScreen;
import app.login.MachineScreen;
import app.model.DataManager;
import app.model.GameInfos;
import app.model.GameState;
import game.farm.hud.FarmHud;

public class ViewHelper {
    public GameScreen screen;

    public ViewHelper(GameScreen s) {
        this.screen = s;
        this.stage = s.stage;
        this.currentScreen = s;
        this.manager = s;
        this.map = new WorldLayers(s.stage);
    }

    /** The layers of the screen's world (decorations go on its decorLayer). */
    public WorldLayers map;

    /** Same object as the screen's {@link GameScreen#stage}; the name some callers use. */
    public com.badlogic.gdx.scenes.scene2d.Stage stage;

    /** Same object as {@link #screen}; the names some callers use. */
    public GameScreen currentScreen, manager;

    /** Same as {@link #getViewport()}; the name some callers use. */
    public com.badlogic.gdx.graphics.OrthographicCamera getCamera() {
        return getViewport();
    }

    /** Same as {@link #getViewport()}: the camera that camera tweens (type 1) move; the name some callers use. */
    public com.badlogic.gdx.graphics.OrthographicCamera getCameraTarget() {
        return getViewport();
    }

    /** Same as {@link #getActiveCamera()}; the name some callers use. */
    public FarmHud getHud() {
        return getActiveCamera();
    }

    /** Same as {@link #isEditingMode()}: true while the player's own farm is shown; the name some callers use. */
    public boolean isOwnFarm() {
        return isEditingMode();
    }

    public com.badlogic.gdx.graphics.OrthographicCamera getViewport() {
        return screen.getCamera();
    }

    public DataManager getPlanData() {
        return screen.game.marketController;
    }

    public GameInfos getSpecialData() {
        return screen.game.marketData;
    }

    public GameState getMainState() {
        return screen.game.sellList;
    }

    public GameState getMainStateB() {
        return screen.game.buyList;
    }

    /** Same as {@link #getActiveCamera()}; the name some callers use. */
    public FarmHud getPanel() { return getActiveCamera(); }

    /** A bird actor of this view for the given bird data, on the slot its rank gives. */
    public game.actor.bird.Bird createBird(game.core.Stats bird) {
        return new game.actor.bird.Bird(this, bird, bird.rank);
    }

    /**
     * A FarmScreen with standard assets returns its own hud field instead of getHud().
     */
    public FarmHud getActiveCamera() {
        if (MainGame.useStandardAssets && screen instanceof FarmScreen) {
            return ((FarmScreen) screen).hud;
        } else {
            return screen.getHud();
        }
    }

    /**
     * Returns true only when a FarmScreen or MachineScreen camera controller is active. Every
     * other screen gives false.
     */
    public boolean isSpecialMode() {
        if (screen instanceof FarmScreen) {
            return ((FarmScreen) screen).cameraController.active;
        } else {
            if (screen instanceof MachineScreen) {
                return ((MachineScreen) screen).camera2.active;
            } else {
                return false;
            }
        }
    }

    public boolean isEditingMode() {
        return screen.game.isFarmActive;
    }

    /**
     * This single object is shared. Each overlapsView call overwrites it, so callers must not keep
     * it.
     */
    public com.badlogic.gdx.math.Rectangle viewBounds = new com.badlogic.gdx.math.Rectangle();

    public boolean overlapsView(float x, float y, float width, float height) {
        // The shared viewBounds is reused so no new object is made per call.
        viewBounds.set(x, y, width, height);

        return screen.viewBounds.overlaps(viewBounds);
    }

    /** Same as {@link #getMainState()}: the player's own data; the name LandSelectScreen uses. */
    public GameState getUser() {
        return getMainState();
    }

    /** Same as {@link #getPlanData()}: the data manager that checks the item store's room; the name PlotActor uses. */
    public DataManager getStorage() {
        return getPlanData();
    }

    /** The HUD's machine production panel (FarmHud.decorPanel) of the active HUD. */
    public game.farm.hud.MachineProductPanel getProductPanel() {
        return getActiveCamera().decorPanel;
    }
}
