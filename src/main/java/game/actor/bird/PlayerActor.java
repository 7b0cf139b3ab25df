/*
 * Wraps a Spriter Player in a scene2d actor. setup builds the atlas-backed loader, the drawer and
 * a player for entity 0, and draw advances and renders that player on each frame.
 */
package game.actor.bird;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Player;
import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;

public class PlayerActor extends Actor
{
	public SceneConfig playerDrawer;
	public AtlasCache skeletonRenderer;
	public Player player;

	/**
	 * Must run before the first draw, which uses player and playerDrawer without null checks.
	 */
	public void setup(LoaderState data, TextureAtlas mapRenderer, Batch batch)
	{
		Data mData = data.state;
		
		skeletonRenderer = new AtlasCache(mData, mapRenderer);
		skeletonRenderer.load(data.texture.file());
		
		playerDrawer = new SceneConfig(skeletonRenderer, batch, null);

		player = new Player(mData.getEntity(0));
		player.setScale(1.2f);
	}

	public PlayerActor()
	{
		setSize(200, 200);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		player.update();
		playerDrawer.draw(player);
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		// The player is kept 50 units up and to the right of the actor's corner; before setup,
		// only the actor moves.
		super.setPosition(x, y);
		if (player != null)
			player.setPosition(x+50, y+50);
	}
	
	@Override
	public void setPosition(float x, float y, int a)
	{
		super.setPosition(x, y, a);
		if (player != null)
			player.setPosition(x+50, y+50);
	}
	
}
