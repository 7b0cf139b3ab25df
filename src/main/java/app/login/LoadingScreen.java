/*
 * Draws the loading screen with the given batch in 960 x 540 coordinates, one frame per render
 * call. In every state but LOAD_RESOURCE_UNLOGIN it draws the background, the bar frame, a text in
 * the two load states, and a fill that eases toward the caller's progress. In
 * LOAD_RESOURCE_UNLOGIN it draws the inner background with a turning spinner instead.
 */
package app.login;

import android.content.res.AssetManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

import app.resources.UiSkin;
import app.resources.LocalizedStrings;

public class LoadingScreen {

    public enum LoadState {LOAD_RESOURCE, LOAD_NETWORK, LOAD_RESOURCE_UNLOGIN, SELECT_SEVER}
    public LoadState loadState = LoadState.LOAD_RESOURCE;
    public Batch batch;
    public TextureRegion background;
    /**
     * background inner
     */
    public TextureRegion backgroundInner;
    /**
     * spinner
     */
    public TextureRegion spinnerRegion;
    public float spinnerX;
    public float spinnerY;
    public float spinAngle;
    
    public Sprite viewport;

    public BitmapFont font;


    public NinePatch progressBar;
    public TextureRegion barRegion;
    public float barX, barY, barMaxWidth;
    public float fadeAlpha;
    public float elapsedTime;
    public String resourceText;
    public String networkText;

    public LoadingScreen(Batch batch) {
        System.out.println("========111 LOADING SCREEN LoadingScreen(Batch batch)=============");
        this.batch = batch;
        TextureAtlas asset = new TextureAtlas(((AndroidFiles) Gdx.files).internal("login/HD/loading.pack"));
        NinePatch patch = asset.createPatch("index");
        progressBar = new NinePatch(patch, patch.getColor());
        background = asset.findRegion("bgLoading");
        backgroundInner = asset.findRegion("bgLoadingIn");

        barRegion = asset.findRegion("bar");
        // Centres the bar on the 960-wide screen; a 300-pixel region gives barX 330.
        barX = 480 - barRegion.getRegionWidth()/2;
        barY = 100;
        barMaxWidth = 249;
        font = UiSkin.getInstance().outlineSmall;
        resourceText = LocalizedStrings.getInstance().strings.get("TEXT_LOAD_RESOURCE");
        networkText = LocalizedStrings.getInstance().strings.get("TEXT_LOAD_NETWORK");

        viewport = new Sprite(UiSkin.getInstance().dialogBkg);
        viewport.setSize(1920f, 1080f);

        viewport.setColor(viewport.getColor().r, viewport.getColor().g, viewport.getColor().b, 0.4f);

        spinnerRegion = UiSkin.getInstance().xoayLoading;
        
        // Integer arithmetic centres the spinner: a 64 x 64 region gives (448, 238), and
        // renderSpinner then draws it 100 pixels lower.
        spinnerX = (960 - spinnerRegion.getRegionWidth())/2;
        spinnerY = (540 - spinnerRegion.getRegionHeight())/2;
    }

    public void render(float delta, float progress) {
        if (loadState != LoadState.LOAD_RESOURCE_UNLOGIN) {
            elapsedTime += ((AndroidGraphics) Gdx.graphics).getDeltaTime();
            // Progress is floored at 0.1, and fadeAlpha closes a tenth of the remaining gap each
            // frame: going from 0 toward 0.5 it reads 0.05, then 0.095.
            progress = progress < 0.1f? 0.1f : progress;
            fadeAlpha = Interpolation.linear.apply(fadeAlpha, progress, 0.1f);

            batch.begin();

            batch.draw(background, 0, 0, 960, 540);

            batch.draw(barRegion, barX, barY);

            // Only the two load states draw a text; SELECT_SEVER shows the bar alone.
            switch(loadState) {
                case LOAD_RESOURCE:
                    font.draw(batch, resourceText, barX + 80, barY + 80);
                    break;
                case LOAD_NETWORK:
                    font.draw(batch, networkText, barX + 50, barY + 80);
                    break;
            }

            // The fill is 46 pixels plus up to barMaxWidth, so it spans 46 to 295 pixels as
            // fadeAlpha goes from 0 to 1.
            progressBar.draw(batch, barX, barY, 46 + barMaxWidth * fadeAlpha, barRegion.getRegionHeight());
            batch.end();
            
        } else {
            renderSpinner(delta);
        }
    }

    public void renderSpinner(float delta) {
        // A negative angle turns the spinner clockwise at 45 degrees a second, one turn every 8
        // seconds; the angle resets to 0 after passing -360, so it stays bounded.
        spinAngle -= 45 * delta;
        if (spinAngle < -360) {
            spinAngle = 0;
        }
        
        batch.begin();
        
        batch.draw(backgroundInner, 0, 0, backgroundInner.getRegionWidth(), backgroundInner.getRegionHeight());
        batch.draw(spinnerRegion, spinnerX, spinnerY - 100, spinnerRegion.getRegionWidth() / 2, spinnerRegion.getRegionHeight() / 2, spinnerRegion.getRegionWidth(), spinnerRegion.getRegionHeight(), 1f, 1f, spinAngle);
        
        batch.end();
        
    }
}
