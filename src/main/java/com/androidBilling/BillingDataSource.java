package com.androidBilling;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import app.game.table.SendData;
import f.b.PurchaseForwarder;
import f.b.ResponseForwarder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Google Play in-app billing for the top-up screen. It connects a BillingClient, loads the store
 * listing of every known product into skuDetailsMap, and takes each paid purchase to its end:
 * products named auto-consume are consumed (so they can be bought again), the others are
 * acknowledged, and once Play has done that the purchase's JSON text and signature go to the game
 * server (packet 120, SendData.sendPurchaseData), which credits the player. TopUpScreen creates
 * the one instance lazily and starts the purchase flows itself.
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String TAG = "BillingDataSource";

    /** The app's one data source, created by TopUpScreen on the first purchase click. */
    public static volatile BillingDataSource instance;

    public final BillingClient billingClient;

    /**
     * One entry per known product id. Its value stays null until the store has sent the listing,
     * and a purchase flow can only start once it is there.
     */
    public final Map<String, MutableLiveData<SkuDetails>> skuDetailsMap = new HashMap<>();

    /** True from the launch of a purchase flow until the store reports how it ended. */
    public final MutableLiveData<Boolean> billingFlowInProcess = new MutableLiveData<>(Boolean.FALSE);

    public final List<String> knownInappSkus;
    public final List<String> knownSubscriptionSkus;
    public final Set<String> knownAutoConsumeSkus;

    /**
     * Null arrays count as empty. The listings are asked for as soon as the connection is up.
     */
    public BillingDataSource(Application application, String[] knownInappSKUs, String[] knownSubscriptionSKUs,
                             String[] autoConsumeSKUs) {
        knownInappSkus = knownInappSKUs == null ? Collections.<String>emptyList() : Arrays.asList(knownInappSKUs);
        knownSubscriptionSkus = knownSubscriptionSKUs == null ? Collections.<String>emptyList()
                : Arrays.asList(knownSubscriptionSKUs);
        knownAutoConsumeSkus = new HashSet<>();
        if (autoConsumeSKUs != null) {
            knownAutoConsumeSkus.addAll(Arrays.asList(autoConsumeSKUs));
        }
        for (String sku : knownInappSkus) {
            skuDetailsMap.put(sku, new MutableLiveData<SkuDetails>());
        }
        for (String sku : knownSubscriptionSkus) {
            skuDetailsMap.put(sku, new MutableLiveData<SkuDetails>());
        }
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Log.d(TAG, "BILLING: setup finished, code " + result.getResponseCode() + " " + result.getDebugMessage());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        querySkuDetails(BillingClient.SkuType.INAPP, knownInappSkus);
        querySkuDetails(BillingClient.SkuType.SUBS, knownSubscriptionSkus);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "BILLING: service disconnected");
    }

    /** Asks the store for the listings of skus; each one found fills its skuDetailsMap entry. */
    public void querySkuDetails(String skuType, List<String> skus) {
        if (skus.isEmpty()) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build();
        billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || detailsList == null) {
                Log.e(TAG, "BILLING: listings not loaded: " + result.getDebugMessage());
                return;
            }
            for (SkuDetails details : detailsList) {
                MutableLiveData<SkuDetails> entry = skuDetailsMap.get(details.getSku());
                if (entry != null) {
                    entry.postValue(details);
                } else {
                    Log.e(TAG, "BILLING: listing for an unknown product " + details.getSku());
                }
            }
        });
    }

    /** The end of a purchase flow: a flow is no longer running, and each paid purchase is settled. */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        billingFlowInProcess.postValue(Boolean.FALSE);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.d(TAG, "BILLING: no purchase, code " + result.getResponseCode() + " " + result.getDebugMessage());
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    /**
     * A purchase that is not paid yet is left alone. A paid one is consumed when any of its
     * products is auto-consume, else acknowledged unless it already is.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "BILLING: purchase not paid yet, state " + purchase.getPurchaseState());
            return;
        }
        boolean consume = false;
        for (String sku : purchase.getSkus()) {
            if (knownAutoConsumeSkus.contains(sku)) {
                consume = true;
            }
        }
        if (consume) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, new PurchaseForwarder(this, purchase));
        } else if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, new ResponseForwarder(this, purchase));
        }
    }

    /** A consume call ended: when it succeeded the purchase goes to the game server. */
    public void notifyConsume(Purchase purchase, BillingResult result, String purchaseToken) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "BILLING: consume failed: " + result.getDebugMessage());
            return;
        }
        SendData.sendPurchaseData(purchase.getOriginalJson(), purchase.getSignature());
    }

    /** An acknowledge call ended: when it succeeded the purchase goes to the game server. */
    public void notifyAcknowledge(Purchase purchase, BillingResult result) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "BILLING: acknowledge failed: " + result.getDebugMessage());
            return;
        }
        SendData.sendPurchaseData(purchase.getOriginalJson(), purchase.getSignature());
    }
}
