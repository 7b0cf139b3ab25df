/*
 * Stand-in for Google Play Billing's SkuDetails (a product's store listing), which no package
 * registry reachable here serves. Part of a stand-in for the Play billing service: there is no
 * Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

/** A product as the store lists it; here only its id. */
public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
