package game.actor.bird;

import f.c.a.r.r.Batch;
import f.c.a.r.r.q;
import f.c.a.w.a.Actor;
import f.d.a.n;
import app.cache.AtlasCache;
import app.cache.LoaderState;
import app.cache.SceneConfig;

/**
 * Draws a skeleton player through SceneConfig on top of the actor.
 */
public class PlayerActor extends Actor
{
	public SceneConfig playerDrawer;
	public AtlasCache skeletonRenderer;
	public n player;

	/**
	 * Must run before the first draw, since draw uses player and playerDrawer unchecked. The
	 * player uses the first entry of mData.b.
	 */
	public void setup(LoaderState data, q mapRenderer, Batch batch)
	{
		f.d.a.e_2 mData = data.state;
		
		skeletonRenderer = new AtlasCache(mData, mapRenderer);
		skeletonRenderer.k(data.texture.c());
		
		playerDrawer = new SceneConfig(skeletonRenderer, batch, null);

		player = new n(mData.b[0]);
		player.i(1.2f);
	}

	public PlayerActor()
	{
		setSize(200, 200);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		player.j();
		playerDrawer.a(player);
	}
	
	public n getPlayer()
	{
		return player;
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		// Keeps the player 50 right of and 50 above the actor's position. Before setup only the
		// actor moves.
		super.setPosition(x, y);
		if (player != null)
			player.h(x+50, y+50);
	}
	
	@Override
	public void setPosition(float x, float y, int a)
	{
		super.setPosition(x, y, a);
		if (player != null)
			player.h(x+50, y+50);
	}
	
}
