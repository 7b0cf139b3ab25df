package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import f.c.a.r.r.q;
import f.d.a.e_2;
import f.d.a.n;
import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;

/**
 * Actor that draws through the SceneConfig and AtlasCache built from a LoaderState.
 */
public class SpriterActor extends Actor {
	public n player;
	public SceneConfig libGdxDrawer;
	public AtlasCache libGdxLoader;
	public float initScale = 1;
	public SpriterActor(LoaderState img, q imageAtlas, Batch b) {
		e_2 data = img.state;
		libGdxLoader = new AtlasCache(data, imageAtlas);
		libGdxLoader.load( img.texture.getAtlas());
		libGdxDrawer = new SceneConfig( libGdxLoader,  b, null);

		// The player is built from the first element of data.b.
		player = new n(data.b[0]);
		// initScale is read only in the constructors, so setInitScale afterwards does not change
		// the player.
		player.i(initScale);
	}

	public void setSpeed(int speed) {
		player.d = speed;
	}

	public void setAnimation(int index) {
		// index must be a valid index into player.a.c, or the array access throws.
		player.e(player.a.c[index]);
	}
	
	public SpriterActor(LoaderState img, q imageAtlas, Batch b, float scale) {
		e_2 data = img.state;
		libGdxLoader = new AtlasCache(data, imageAtlas);
		libGdxLoader.load( img.texture.getAtlas());
		libGdxDrawer = new SceneConfig( libGdxLoader,  b, null);

		player = new n(data.b[0]);
		player.i(scale);
	}

	public SpriterActor(LoaderState img, q imageAtlas, Batch b, int index) {
		e_2 data = img.state;
		libGdxLoader = new AtlasCache(data, imageAtlas);
		libGdxLoader.load( img.texture.getAtlas());
		libGdxDrawer = new SceneConfig( libGdxLoader,  b, null);

		player = new n(data.b[0]);
		player.i(initScale);

		 setAnimation(index);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isVisible()) {
			player.j();
			libGdxDrawer.draw(player);
		}
	}

	public n getPlayer() {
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
			player.p = true;
			player.l.a_4 = x;
			player.l.b = y;
		}
	}

	public void setAnimation(String name) {
		player.e(player.a.e.get(name));
	}
}
