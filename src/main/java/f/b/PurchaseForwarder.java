package f.b;

import com.androidBilling.BillingDataSource;

import f.a.a.a.g_2;
import f.a.a.a.i;
import f.a.a.a.j;

/** Passes the callback's result on to the data source together with the stored item. */
public final class PurchaseForwarder implements i {
    public final BillingDataSource dataSource;
    public final j item;

    public PurchaseForwarder(BillingDataSource billingDataSource, j item) {
        dataSource = billingDataSource;
        this.item = item;
    }

    @Override
    public final void h(g_2 result, String s) {
        // The item is fixed at construction, so each callback reports against the item this
        // forwarder was created with.
        dataSource.notifyConsume(item, result, s);
    }
}
