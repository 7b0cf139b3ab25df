package app.farm.decor;

/**
 * Runs when a turned-away (declined) customer has walked off to x = -200 (SellDialog). What it does there is
 * not known from the callers; like PlayEffectTask it only keeps the customer.
 */
public class PlayEffectAltTask extends PlayEffectTask {

    public PlayEffectAltTask(CustomerActor customer) {
        super(customer);
    }
}
