package app.login;

import com.tormevel.gamenongtrai.utils.ui.Keyboard;
import com.tormevel.gamenongtrai.utils.ui.Keyboard2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import app.farm.MainGame;

/**
 * Base screen. It owns the stage and input processor and shares the layers held by game.
 */
public abstract class BaseScreen {
    public Stage stage;
    public Stage bottomLayer, topLayer,dialogLayer;

    public Batch batch;
    public OrthographicCamera camera;

    /** Same object as {@link #bottomLayer}, the layer drawn over the screen stage that holds the HUD; the name some callers use. */
    public Stage hudStage;
    /** Same object as {@link #topLayer}, the layer above the HUD that drag and fly effects use; the name some callers use. */
    public Stage effectStage;
    /** Same object as {@link #topLayer}; the name some callers use (toasts go there). */
    public Stage container;

    public MainGame game;
    public Keyboard keyboard;
    public Keyboard2 keyboard2;
    /** Same object as {@link #keyboard}; the name some callers use. */
    public Keyboard screenManager, inputHandler;
    /** Same object as {@link #keyboard2}; the name some callers use. */
    public Keyboard2 keyboardHandler;
    public InputMultiplexer inputProcessor;
    /**
     * Set by the stage's key handler; nothing in this class clears it.
     */
    public boolean backPressed = false;
    /**
     * The HUD's network icon (FarmHud.network): a request code waits in it from sending until the
     * reply. Set by GameScreen.show once the HUD is built; null on other screens.
     */
    public app.ui.weather.WeatherIcon waitDialog;
    /**
     * The screen's world (GameScreen.entityManager), for callers that hold the screen as a
     * BaseScreen. Set by GameScreen.show; null on other screens.
     */
    public app.game.ui.EntityManager entityManager;

    public BaseScreen(MainGame game) {
        this.game = game;
        
        // These layers belong to game, so clearing them here also clears them for other screens.
        bottomLayer = game.bottomLayer;
        topLayer = game.topLayer;
        dialogLayer = game.dialogLayer;
        hudStage = bottomLayer;
        effectStage = topLayer;
        container = topLayer;
        
        stage = new Stage(new FitViewport(960.0F, 540.0F)) {
            @Override
            public boolean keyDown(int keyCode) {
                // back or delete key
                if (keyCode == 4 || keyCode == 67) {
                    backPressed = true;
                }
                // Returns true for every key code, not only back and delete.
                return true;
            }
        };
        
        keyboard = new Keyboard(bottomLayer);
        keyboard2 = new Keyboard2(bottomLayer);
        screenManager = keyboard;
        inputHandler = keyboard;
        keyboardHandler = keyboard2;
        camera = (OrthographicCamera) stage.getViewport().getCamera();
        batch = stage.getBatch();

        inputProcessor = new InputMultiplexer();
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public void onResume(){

    }

    public void onPause(){

    }

    public abstract void updateCamera(float delta);

    public void show() {
        ((AndroidInput) Gdx.input).setInputProcessor(inputProcessor);
    }

    public abstract void update(float delta);

    /**
     * The call order is fixed: stage M, updateCamera, stage S, then update() between batch.f() and
     * batch.D().
     */
    public void render(float delta) {
        stage.act();
        updateCamera(delta);
        stage.draw();
        batch.begin();
        update(delta);
        batch.end();
    }

    public void hide(){
        
    }
    
    /**
     * topLayer is not cleared.
     */
    public void clearScreen(){
        stage.clear();
        bottomLayer.clear();
        dialogLayer.clear();
    }
}
