package app.farm.decor;

/** Switches a customer to its "walk" animation (run before it walks off). */
public class WalkTask implements Runnable {
    public final CustomerActor customer;

    public WalkTask(CustomerActor customer) {
        this.customer = customer;
    }

    @Override
    public void run() {
        customer.animation.setAnimation(customer.animation.getEntity().getAnimation("walk"));
    }
}
