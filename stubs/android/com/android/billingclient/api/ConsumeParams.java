/*
 * Stand-in for Google Play Billing's ConsumeParams (which purchase to consume), which no package
 * registry reachable here serves. Part of a stand-in for the Play billing service: there is no
 * Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

/** The token of the purchase to consume. */
public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String token) {
            purchaseToken = token;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
