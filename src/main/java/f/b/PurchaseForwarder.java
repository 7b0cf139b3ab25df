package f.b;

import com.androidBilling.BillingDataSource;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

/** Passes the callback's result on to the data source together with the stored item. */
public final class PurchaseForwarder implements ConsumeResponseListener {
    public final BillingDataSource dataSource;
    public final Purchase item;

    public PurchaseForwarder(BillingDataSource billingDataSource, Purchase item) {
        dataSource = billingDataSource;
        this.item = item;
    }

    @Override
    public final void onConsumeResponse(BillingResult result, String s) {
        // The item is fixed at construction, so each callback reports against the item this
        // forwarder was created with.
        dataSource.notifyConsume(item, result, s);
    }
}
