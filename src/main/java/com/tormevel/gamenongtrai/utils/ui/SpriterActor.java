/*
 * Wraps a Spriter animation Player in a scene2d Actor. Each constructor builds an AtlasCache from
 * the loaded data and an atlas, loads the texture's file, creates a SceneConfig drawer on the
 * given batch, and starts a player on entity 0. draw() advances the player and renders it through
 * the drawer only while the actor is visible, and setPosition keeps the player at the actor's
 * coordinates.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Player;
import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;

public class SpriterActor extends Actor {
	public Player player;
	public SceneConfig libGdxDrawer;
	public AtlasCache libGdxLoader;
	/**
	 * Read only while a constructor runs, and there it is always 1; setInitScale after
	 * construction leaves the player's scale unchanged.
	 */
	public float initScale = 1;
	public SpriterActor(LoaderState img, TextureAtlas imageAtlas, Batch b) {
		Data data = img.state;
		libGdxLoader = new AtlasCache(data, imageAtlas);
		libGdxLoader.load( img.texture.file());
		libGdxDrawer = new SceneConfig( libGdxLoader,  b, null);

		// Every constructor plays entity 0 of the data.
		player = new Player(data.getEntity(0));
		player.setScale(initScale);
	}

	public void setSpeed(int speed) {
		player.speed = speed;
	}

	public void setAnimation(int index) {
		player.setAnimation(player.getEntity().getAnimation(index));
	}
	
	public SpriterActor(LoaderState img, TextureAtlas imageAtlas, Batch b, float scale) {
		Data data = img.state;
		libGdxLoader = new AtlasCache(data, imageAtlas);
		libGdxLoader.load( img.texture.file());
		libGdxDrawer = new SceneConfig( libGdxLoader,  b, null);

		player = new Player(data.getEntity(0));
		player.setScale(scale);
	}

	public SpriterActor(LoaderState img, TextureAtlas imageAtlas, Batch b, int index) {
		Data data = img.state;
		libGdxLoader = new AtlasCache(data, imageAtlas);
		libGdxLoader.load( img.texture.file());
		libGdxDrawer = new SceneConfig( libGdxLoader,  b, null);

		player = new Player(data.getEntity(0));
		player.setScale(initScale);

		 // Selects the starting animation by index within entity 0.
		 setAnimation(index);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isVisible()) {
			// The player is advanced inside draw, so the animation moves only on frames where the
			// actor is drawn and visible.
			player.update();
			libGdxDrawer.draw(player);
		}
	}

	public Player getPlayer() {
		return player;
	}

	public void setInitScale(float value) {
		initScale = value;
	}

	public AtlasCache getLibGdxLoader() {
		return libGdxLoader;
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// keep the Spriter player's position in step with the actor
		if (player != null) {
			player.setPosition(x, y);
		}
	}

	public void setAnimation(String name) {
		player.setAnimation(player.getEntity().getAnimation(name));
	}
}
