/*
 * Stand-in for Google Play Billing's BillingClient (the connection to the Play billing service),
 * which no package registry reachable here serves. Part of a stand-in for the Play billing
 * service: there is no Play Store here, so it answers unpaid (no purchase succeeds unless a
 * test's own call to BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The billing service. Answers come later on the main thread, as the service's do. Setup always
 * succeeds and every asked product is listed (by id only). A purchase flow opens, and
 * then ends unpaid (USER_CANCELED, no purchase) unless a test has called payNextFlow with a
 * purchase of the flow's product: that purchase is then reported paid, once. Consuming and
 * acknowledging always succeed.
 */
public final class BillingClient {
    private static volatile Purchase nextPaidPurchase;

    private final PurchasesUpdatedListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next purchase flow for this purchase's product reports it paid. */
    public static void payNextFlow(Purchase purchase) {
        nextPaidPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainThread.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            found.add(new SkuDetails(sku));
        }
        mainThread.post(() -> detailsListener.onSkuDetailsResponse(ok(), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase paid = nextPaidPurchase;
        final boolean pays = paid != null && params.skuDetails != null
                && paid.getSkus().contains(params.skuDetails.getSku());
        if (pays) {
            nextPaidPurchase = null;
        }
        mainThread.post(() -> {
            if (pays) {
                listener.onPurchasesUpdated(ok(), new ArrayList<>(Collections.singletonList(paid)));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "not paid"), null);
            }
        });
        return ok();
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        mainThread.post(() -> consumeListener.onConsumeResponse(ok(), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        mainThread.post(() -> ackListener.onAcknowledgePurchaseResponse(ok()));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener purchasesListener) {
            listener = purchasesListener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Response codes of a BillingResult. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }
}
