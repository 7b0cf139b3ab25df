/*
 * Stand-in for Google Play Billing's SkuDetailsParams (a request for store listings), which no
 * package registry reachable here serves. Part of a stand-in for the Play billing service: there
 * is no Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** The product ids and product type whose listings are asked for. */
public final class SkuDetailsParams {
    final List<String> skus;
    final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> skus = new ArrayList<>();
        private String type;

        public Builder setSkusList(List<String> list) {
            skus = new ArrayList<>(list);
            return this;
        }

        public Builder setType(String skuType) {
            type = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skus, type);
        }
    }
}
