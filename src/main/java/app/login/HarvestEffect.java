package app.login;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.ui.ParticleEffectActor;

/** A particle effect actor marking the harvest target during the guide's harvest step. */
public class HarvestEffect extends ParticleEffectActor {

    public HarvestEffect(ParticleEffect effect) {
        super(effect, false);
    }

    /** Stops the effect at once (ParticleEffectActor.cancel()). */
    public void stop() {
        cancel();
    }
}
