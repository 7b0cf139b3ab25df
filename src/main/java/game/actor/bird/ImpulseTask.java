package game.actor.bird;

public class ImpulseTask implements Runnable {
    public final Bird bird;
    public final float impulse;
    
    @Override
    public void run() {
        // An impulse of 0 counts as non-positive. a() runs unless b() is already -1 for positive
        // or 1 for non-positive.
        if (this.impulse > 0.0f) {
            if (this.bird.animation.b() == -1) {
                return;
            }
            this.bird.animation.a();
        }
        else {
            if (this.bird.animation.b() == 1) {
                return;
            }
            this.bird.animation.a();
        }
    }
    
    public ImpulseTask(final Bird bird, final float impulse) {
        this.bird = bird;
        this.impulse = impulse;
    }
}
