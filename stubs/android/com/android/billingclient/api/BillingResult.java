/*
 * Stand-in for Google Play Billing's BillingResult (the outcome of a billing call), which no
 * package registry reachable here serves. Part of a stand-in for the Play billing service: there
 * is no Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

/** A billing call's response code (BillingClient.BillingResponseCode) and debug message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
