/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (a billing callback),
 * which no package registry reachable here serves. Part of a stand-in for the Play billing
 * service: there is no Play Store here, so it answers unpaid (no purchase succeeds unless a
 * test's own call to BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

/** Told when an acknowledge call ends. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
