package f.b;

import com.androidBilling.BillingDataSource;

import f.a.a.a.b;
import f.a.a.a.g_2;
import f.a.a.a.j;

/** Passes the callback's result on to the data source together with the stored item. */
public final class ResponseForwarder implements b {
    public final BillingDataSource dataSource;
    public final j item;

    public ResponseForwarder(BillingDataSource billingDataSource, j item) {
        dataSource = billingDataSource;
        this.item = item;
    }

    @Override
    public final void a(g_2 result) {
        // The item is fixed at construction, so each callback reports against the item this
        // forwarder was created with.
        dataSource.notifyAcknowledge(item, result);
    }
}
