/*
 * Switches the bird to its flying state for its tier, then faces its animation by the sign of the
 * impulse. A positive impulse wants flippedX of -1, while zero or negative wants 1. flipX runs
 * only when the animation reports a different value.
 */
package game.actor.bird;

public class FlyImpulseTask implements Runnable {
    public final Bird bird;
    public final float impulse;
    
    @Override
    public void run() {
        this.bird.applyState(this.bird.data.tier, Bird.BirdState.FLY);
        if (this.impulse > 0.0f) {
            if (this.bird.animation.flippedX() == -1) {
                return;
            }
            this.bird.animation.flipX();
        }
        else {
            if (this.bird.animation.flippedX() == 1) {
                return;
            }
            this.bird.animation.flipX();
        }
    }
    
    public FlyImpulseTask(final Bird bird, final float impulse) {
        this.bird = bird;
        this.impulse = impulse;
    }
}
