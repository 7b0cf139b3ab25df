package app.farm;

/**
 * Confirm action of the "buy bird protection" prompt (BirdProtectBuyAction). The request that
 * buys the protection is not in the client code, so confirming only closes the prompt.
 */
public class ReturnToMenuTask implements Runnable {

    public final MainGame game;

    public ReturnToMenuTask(MainGame game) {
        this.game = game;
    }

    @Override
    public void run() {
    }
}
