/*
 * Billing-library callback for purchase acknowledgement that hands each result back to the data
 * source's acknowledgement handler, paired with the purchase given at construction.
 */
package f.b;

import com.androidBilling.BillingDataSource;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/** Passes the callback's result on to the data source together with the stored item. */
public final class ResponseForwarder implements AcknowledgePurchaseResponseListener {
    public final BillingDataSource dataSource;
    public final Purchase item;

    public ResponseForwarder(BillingDataSource billingDataSource, Purchase item) {
        dataSource = billingDataSource;
        this.item = item;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        // The purchase comes from the stored field, since the callback's result alone does not say
        // which purchase it answers.
        dataSource.notifyAcknowledge(item, result);
    }
}
