package app.farm.decor;

/**
 * Runs when a turned-away (declined) customer has walked off to x = -200 (SellDialog). What it does there is
 * not known from the callers; it only keeps the customer.
 */
public class PlayEffectAltTask implements Runnable {
    public final CustomerActor customer;

    public PlayEffectAltTask(CustomerActor customer) {
        this.customer = customer;
    }

    @Override
    public void run() {
    }
}
