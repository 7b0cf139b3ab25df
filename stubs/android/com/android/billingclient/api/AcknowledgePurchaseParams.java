/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams (which purchase to acknowledge),
 * which no package registry reachable here serves. Part of a stand-in for the Play billing
 * service: there is no Play Store here, so it answers unpaid (no purchase succeeds unless a
 * test's own call to BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

/** The token of the purchase to acknowledge. */
public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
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

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
