/*
 * Stand-in for Google Play Billing's Purchase (one purchase made in the store), which no package
 * registry reachable here serves. Part of a stand-in for the Play billing service: there is no
 * Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A purchase, read from its JSON text: "productId" (the product bought), "purchaseToken",
 * "purchaseState" (a PurchaseState code; 0 when missing) and "acknowledged" (false when
 * missing). The JSON text and the signature are what the game forwards to its server.
 */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(json.optString("productId")));
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** Where a purchase stands; any state but PURCHASED is not paid (yet). */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
