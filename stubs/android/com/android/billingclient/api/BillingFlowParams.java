/*
 * Stand-in for Google Play Billing's BillingFlowParams (what a purchase flow sells), which no
 * package registry reachable here serves. Part of a stand-in for the Play billing service: there
 * is no Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

/** The product a purchase flow is for. */
public final class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails details) {
            skuDetails = details;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
