/*
 * Turns the bird's animation to match an impulse without changing its state. A positive impulse
 * needs flippedX of -1, and zero or negative needs 1. flipX runs only when the animation does not
 * already report that value.
 */
package game.actor.bird;

public class ImpulseTask implements Runnable {
    public final Bird bird;
    public final float impulse;
    
    @Override
    public void run() {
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
    
    public ImpulseTask(final Bird bird, final float impulse) {
        this.bird = bird;
        this.impulse = impulse;
    }
}
