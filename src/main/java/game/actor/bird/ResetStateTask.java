/*
 * Ends a bird's action: flips its animation once and marks the bird inactive. It then applies the
 * sad state for its tier if power is zero or below, otherwise the standing state.
 */
package game.actor.bird;

public class ResetStateTask implements Runnable {
    public final Bird bird;
    
    @Override
    public void run() {
        this.bird.animation.flipX();
        this.bird.active = false;
        if (this.bird.data.power <= 0) {
            this.bird.applyState(this.bird.data.tier, Bird.BirdState.SAD);
        }
        else {
            this.bird.applyState(this.bird.data.tier, Bird.BirdState.STAND);
        }
    }
    
    public ResetStateTask(final Bird bird) {
        this.bird = bird;
    }
}
