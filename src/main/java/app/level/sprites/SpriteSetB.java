/*
 * Builds two pools per tpImages entry: ticks on the thaychau effect and chips on the grow effect,
 * the reverse of SpriteSetA's pairing, with chips keeping up to 5 freed effects. pools and
 * activeEffects are aliases filled in at the end.
 */
package app.level.sprites;

import app.resources.GameAssets;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class SpriteSetB {
	
	public ArrayList<ParticleEffectPool.PooledEffect>frames;
	public ParticleEffectPool[] ticks;
	public ParticleEffectPool[] chips;
	/** Same array as {@link #chips} (the grow effect per product, as a pot gets when planted); the name some callers use. */
	public ParticleEffectPool[] pools;
	/** Same list as {@link #frames}; the name some callers use. */
	public ArrayList<ParticleEffectPool.PooledEffect> activeEffects;
	
	public SpriteSetB(){
		frames = new ArrayList<ParticleEffectPool.PooledEffect>();
		ticks = new ParticleEffectPool[GameAssets.getInstance().tpImages.length];
		for (int i=0;i<ticks.length;i++){
			// Each image gets its own copy, so setting emitter 0's sprite does not change the
			// shared thaychauEffect.
			ParticleEffect tickAnimation = new ParticleEffect(GameAssets.getInstance().thaychauEffect);
			ParticleEmitter frame = tickAnimation.getEmitters().get(0);
			Sprite spriteRegion = new Sprite(GameAssets.getInstance().tpImages[i]);
			frame.setSprites(Array.with(spriteRegion));
			ticks[i] = new ParticleEffectPool(tickAnimation,1,2);

		}
		
		// Sized from tpImages like ticks, so chips[i] and ticks[i] show the same image.
		chips = new ParticleEffectPool[GameAssets.getInstance().tpImages.length];
		for (int i=0;i<chips.length;i++){
			ParticleEffect chipAnimation = new ParticleEffect(GameAssets.getInstance().growEffect);
			ParticleEmitter frame = chipAnimation.getEmitters().get(0);
			Sprite spriteRegion = new Sprite(GameAssets.getInstance().tpImages[i]);
			frame.setSprites(Array.with(spriteRegion));
			chips[i] = new ParticleEffectPool(chipAnimation,1,5);
		}
		// Set last, after both fields exist; replacing chips or frames later leaves these names
		// pointing at the old objects.
		pools = chips;
		activeEffects = frames;
	}

}
