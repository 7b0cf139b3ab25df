/*
 * Wraps a Spriter Player in a scene2d Actor: the constructor loads the sprite data's textures into
 * an AtlasCache, builds a SceneConfig drawer over the given batch and starts animation id of the
 * first entity. Each draw advances the player until its time reaches 390, then stops advancing it
 * and shows the linked Image, and renders the current frame either way.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Player;
import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;

/**
 * Actor that plays Spriter data through SceneConfig and makes the given image visible once
 * playback passes a fixed point.
 */
public class SpriterActor2 extends Actor{
    public Player player;

    public AtlasCache libGdxLoader;
    public SceneConfig libGdxDrawer;
    public float initScale = 1;
    public Image image;

    public SpriterActor2(LoaderState loaderState, TextureAtlas textureRegionProvider, Batch batch, int id, Image image) {
        this.image = image;
        final Data spriterData = loaderState.state;
        libGdxLoader = new AtlasCache(spriterData, textureRegionProvider);
        libGdxLoader.load(loaderState.texture.file());

        libGdxDrawer = new SceneConfig(libGdxLoader, batch, null);
        player = new Player(spriterData.getEntity(0));
        // initScale is still 1 here because field initializers run before the constructor body;
        // later changes go through setInitScale.
        player.setScale(initScale);
        player.setAnimation(player.getEntity().getAnimation(id));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isVisible()) {
            // Advance the animation until frame time 390, then reveal the image instead
            if(player.getTime() < 390){
                player.update();
            } else {
                // This repeats on every draw after the threshold, so the image stays visible even
                // if hidden elsewhere.
                image.setVisible(true);
            }
            // Drawing continues after updates stop, so the last reached frame stays on screen.
            libGdxDrawer.draw(player);
        }
    }


    public void setAnimation(String animName) {
        player.setAnimation(player.getEntity().getAnimation(animName));
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The player is assigned only partway through the constructor, so this guard covers calls
        // made before then.
        if (player != null) {
            player.setPosition(x, y);
        }
    }

    public AtlasCache getLibGdxLoader() {
        return libGdxLoader;
    }

    public Player getPlayer() {
        return player;
    }

    public void setInitScale(float initScale) {
        this.initScale = initScale;
        player.setScale(initScale);
    }

    public void setSpeed(int speed){
        // Speed is the step added to player time by each update, so it also sets how many draws
        // reach 390.
        player.speed = speed;
    }
}
