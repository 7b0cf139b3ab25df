package app.login;

import com.tormevel.gamenongtrai.utils.ui.Keyboard;
import com.tormevel.gamenongtrai.utils.ui.Keyboard2;

import engine.runtime.GameRuntime;

import app.farm.MainGame;

/**
 * Base screen. It owns the stage and input processor and shares the layers held by game.
 */
public abstract class BaseScreen {
    public f.c.a.w.a.h_2 stage;
    public f.c.a.w.a.h_2 bottomLayer, topLayer,dialogLayer;

    public f.c.a.r.r.b batch;
    public f.c.a.r.h_2 viewCamera;

    public MainGame game;
    public Keyboard keyboard;
    public Keyboard2 keyboard2;
    public f.c.a.h_2 inputProcessor;
    /**
     * Set by the stage's key handler; nothing in this class clears it.
     */
    public boolean backPressed = false;

    public BaseScreen(MainGame game) {
        this.game = game;
        
        // These layers belong to game, so clearing them here also clears them for other screens.
        bottomLayer = game.bottomLayer;
        topLayer = game.topLayer;
        dialogLayer = game.dialogLayer;
        
        stage = new f.c.a.w.a.h_2(new f.c.a.x.s0.b(960.0F, 540.0F)) {
            @Override
            public boolean w(int keyCode) {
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
        viewCamera = (f.c.a.r.h_2) stage.a_4.a;
        batch = stage.b;

        inputProcessor = new f.c.a.h_2();
    }

    public f.c.a.r.h_2 getViewCamera() {
        return viewCamera;
    }

    public void onResume(){

    }

    public void onPause(){

    }

    public abstract void updateCamera(float delta);

    public void show() {
        f.c.a.h_2 multiplexer = inputProcessor;
        f.c.a.p.a.l input = (f.c.a.p.a.l) GameRuntime.input;
        input.h(multiplexer);
    }

    public abstract void update(float delta);

    /**
     * The call order is fixed: stage M, updateCamera, stage S, then update() between batch.f() and
     * batch.D().
     */
    public void render(float delta) {
        stage.M();
        updateCamera(delta);
        stage.S();
        batch.f();
        update(delta);
        batch.D();
    }

    public void hide(){
        
    }
    
    /**
     * topLayer is not cleared.
     */
    public void clearLayers(){
        stage.Q();
        bottomLayer.Q();
        dialogLayer.Q();
    }
}
