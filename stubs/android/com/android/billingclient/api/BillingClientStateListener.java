/*
 * Stand-in for Google Play Billing's BillingClientStateListener (a billing callback), which no
 * package registry reachable here serves. Part of a stand-in for the Play billing service: there
 * is no Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

/** Told when the connection to the billing service is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
