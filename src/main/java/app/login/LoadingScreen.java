package app.login;

import android.content.res.AssetManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import engine.runtime.GameRuntime;

import app.resources.UiSkin;
import app.resources.LocalizedStrings;

/**
 * Draws the loading background, progress bar and status text, or only a spinner when not logged
 * in.
 */
public class LoadingScreen {

    public enum LoadState {LOAD_RESOURCE, LOAD_NETWORK, LOAD_RESOURCE_UNLOGIN, SELECT_SEVER}
    public LoadState loadState = LoadState.LOAD_RESOURCE;
    public f.c.a.r.r.b batch;
    public f.c.a.r.r.r background;
    /**
     * background inner
     */
    public f.c.a.r.r.r backgroundInner;
    /**
     * spinner
     */
    public f.c.a.r.r.r spinnerRegion;
    public float spinnerX;
    public float spinnerY;
    public float spinAngle;
    
    public f.c.a.r.r.o viewport;

    public BitmapFont font;


    public f.c.a.r.r.e_2 progressBar;
    public f.c.a.r.r.r barRegion;
    public float barX, barY, barMaxWidth;
    public float fadeAlpha;
    public float elapsedTime;
    public String resourceText;
    public String networkText;

    public LoadingScreen(f.c.a.r.r.b batch) {
        System.out.println("========111 LOADING SCREEN LoadingScreen(Batch batch)=============");
        this.batch = batch;
        AssetManager assetManager = ((f.c.a.p.a.i) GameRuntime.files).c;
        f.c.a.r.r.q asset = new f.c.a.r.r.q(new f.c.a.p.a.h_2(assetManager, "login/HD/loading.pack", f.c.a.d_2.a.Internal));
        f.c.a.r.r.e_2 patch = asset.k("index");
        progressBar = new f.c.a.r.r.e_2(patch, patch.s);
        background = asset.q("bgLoading");
        backgroundInner = asset.q("bgLoadingIn");

        barRegion = asset.q("bar");
        // Centres the bar horizontally on x 480, half of the 960-unit view.
        barX = 480 - barRegion.f_3/2;
        barY = 100;
        barMaxWidth = 249;
        font = UiSkin.getInstance().outlineSmall;
        resourceText = LocalizedStrings.getInstance().strings.get("TEXT_LOAD_RESOURCE");
        networkText = LocalizedStrings.getInstance().strings.get("TEXT_LOAD_NETWORK");

        viewport = new f.c.a.r.r.o(UiSkin.getInstance().dialogBkg);
        viewport.x(1920f, 1080f);

        viewport.r(viewport.h().r, viewport.h().g, viewport.h().b, 0.4f);

        spinnerRegion = UiSkin.getInstance().xoayLoading;
        
        // Centres the spinner in 960x540; renderSpinner draws it 100 units lower.
        spinnerX = (960 - spinnerRegion.f_3)/2;
        spinnerY = (540 - spinnerRegion.g)/2;
    }

    public void render(float delta, float progress) {
        // In LOAD_RESOURCE_UNLOGIN neither elapsedTime nor fadeAlpha advances.
        if (loadState != LoadState.LOAD_RESOURCE_UNLOGIN) {
            elapsedTime += ((f.c.a.p.a.k) GameRuntime.graphics).b();
            // Progress is clamped to at least 0.1, so the bar never starts empty.
            progress = progress < 0.1f? 0.1f : progress;
            fadeAlpha = f.c.a.u.e_2.a_4.b(fadeAlpha, progress, 0.1f);

            batch.f();

            batch.p(background, 0, 0, 960, 540);

            batch.v(barRegion, barX, barY);

            // LOAD_RESOURCE and LOAD_NETWORK draw text; SELECT_SEVER draws the bar with no text.
            switch(loadState) {
                case LOAD_RESOURCE:
                    font.draw(batch, resourceText, barX + 80, barY + 80);
                    break;
                case LOAD_NETWORK:
                    font.draw(batch, networkText, barX + 50, barY + 80);
                    break;
            }

            // Bar width is 46 plus a share of 249, e.g. fadeAlpha 0.5 gives 46 + 124.5 = 170.5.
            progressBar.b(batch, barX, barY, 46 + barMaxWidth * fadeAlpha, barRegion.g);
            batch.D();
            
        } else {
            renderSpinner(delta);
        }
    }

    public void renderSpinner(float delta) {
        // Turns 45 per unit of delta, e.g. 0.75 per frame at delta 1/60, and snaps back to 0 once
        // past -360.
        spinAngle -= 45 * delta;
        if (spinAngle < -360) {
            spinAngle = 0;
        }
        
        batch.f();
        
        batch.p(backgroundInner, 0, 0, backgroundInner.f_3, backgroundInner.g);
        batch.i(spinnerRegion, spinnerX, spinnerY - 100, spinnerRegion.f_3 / 2, spinnerRegion.g / 2, spinnerRegion.f_3, spinnerRegion.g, 1f, 1f, spinAngle);
        
        batch.D();
        
    }
}
