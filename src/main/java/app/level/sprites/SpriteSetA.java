/*
 * Builds particle effect pools from shared assets: hero from the seed effect, one grow pool per
 * garden plot image, and one pool per chau image on the thaychau effect, plus an empty frames
 * list. GameAssets and FarmResources must be loaded first.
 */
package app.level.sprites;

import app.resources.FarmResources;
import app.resources.GameAssets;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class SpriteSetA {
	
	public ArrayList<ParticleEffectPool.PooledEffect>frames;
	public ParticleEffectPool hero;
	public ParticleEffectPool[] ticks;
	public ParticleEffectPool[] chips;
	
	public SpriteSetA(){
		frames = new ArrayList<ParticleEffectPool.PooledEffect>();
		hero = new ParticleEffectPool(FarmResources.getInstance().seedEffect, 1,2);
		ticks = new ParticleEffectPool[GameAssets.getInstance().gardenPlots.length];
		for (int i=0;i<ticks.length;i++){
			// Copies the template so that changing its sprites leaves the shared growEffect alone.
			// Only emitter 0 gets the plot image, so the effect needs at least one emitter.
			ParticleEffect tickAnimation = new ParticleEffect(GameAssets.getInstance().growEffect);
			ParticleEmitter frame = tickAnimation.getEmitters().get(0);
			Sprite spriteRegion = new Sprite(GameAssets.getInstance().gardenPlots[i]);
			frame.setSprites(Array.with(spriteRegion));
			// Each pool starts with one effect and keeps up to 2 freed ones; ticks[i] matches
			// gardenPlots[i].
			ticks[i] = new ParticleEffectPool(tickAnimation,1,2);

		}
		
		chips = new ParticleEffectPool[GameAssets.getInstance().chauImages.length];
		for (int i=0;i<chips.length;i++){
			ParticleEffect chipAnimation = new ParticleEffect(GameAssets.getInstance().thaychauEffect);
			ParticleEmitter frame = chipAnimation.getEmitters().get(0);
			Sprite spriteRegion = new Sprite(GameAssets.getInstance().chauImages[i]);
			frame.setSprites(Array.with(spriteRegion));
			chips[i] = new ParticleEffectPool(chipAnimation,1,2);
		}
	}

}
