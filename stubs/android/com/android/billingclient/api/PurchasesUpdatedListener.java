/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (a billing callback), which no
 * package registry reachable here serves. Part of a stand-in for the Play billing service: there
 * is no Play Store here, so it answers unpaid (no purchase succeeds unless a test's own call to
 * BillingClient.payNextFlow sets one). Only the members the game calls.
 */
package com.android.billingclient.api;

import java.util.List;

/** Told the outcome of each purchase flow (and of purchases made elsewhere). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
