/*
 * Manages subscriptions through the Play Billing client behind a lazily created singleton.
 * initBillingClient injects the data manager, builds the client with a purchase listener and
 * connects; after a successful setup it records whether a subscription is active and fetches
 * details for the four subscription products. Results are saved through IDataManager and announced
 * as EventBus MessageEvents "UPDATE_PURCHASE" and "UPDATE_SKU_LIST". When no client exists yet,
 * the query methods and subcription call initBillingClient again with the last stored context.
 * subcription opens the purchase screen for a chosen product.
 */
package com.hd.textonphoto.utils;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.LogUtils;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.data.IDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SubscriptionManager {

    private static SubscriptionManager INSTANCE;
    private BillingClient billingClient;
    /**
     * Product details sorted by ascending price; null until the first successful details query.
     */
    private ArrayList<SkuDetails> skuDetailsList;

    /**
     * Set by the injector inside initBillingClient, so code that saves purchase state needs that
     * call to have run first.
     */
    @Inject
    IDataManager dataManager;

    /**
     * Last context passed to initBillingClient, reused by the fallback paths when the client is
     * missing; null before that first call.
     */
    private Context context;

    /**
     * Product ids sent in the details query; their order here does not matter because results are
     * sorted by price.
     */
    private List<String> skuList = Arrays.asList(
            "sub_textonphoto_1.0_1m",
            "sub_textonphoto_1.0_3m",
            "sub_textonphoto_1.0_6m",
            "sub_textonphoto_1.0_1y");

    private SubscriptionManager() {
    }

    public static SubscriptionManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SubscriptionManager();
        }
        return INSTANCE;
    }

    /**
     * Acknowledges only completed purchases not yet acknowledged, so repeat calls for the same
     * purchase send no further request; the result is only logged.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    LogUtils.e("onAcknowledgePurchaseResponse: " + billingResult.getResponseCode());
                }
            });
        }
    }

    /**
     * Reads the client's cached subscription purchases at once and stops at the first purchased
     * entry, so at most one purchase is acknowledged per call.
     */
    private void checkPurchases() {
        if (billingClient == null) {
            initBillingClient(context);
            return;
        }
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

        // Kiểm tra sử dụng premium
        // Check using premium
        if (result.getPurchasesList() != null && result.getPurchasesList().size() > 0) {
            boolean isPurchased = false;
            for (Purchase purchase : result.getPurchasesList()) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    acknowledgePurchase(purchase);
                    isPurchased = true;
                    LogUtils.e("purchased");
                    break;
                }
            }
            // A list with no purchased entry, such as one holding only pending purchases, still
            // saves false.
            dataManager.savePurchased(isPurchased);
        } else {
            LogUtils.e("NOT purchased");
            dataManager.savePurchased(false);
        }
        // Posted on both branches, so subscribers refresh their premium state whatever the result.
        EventBus.getDefault().post(new MessageEvent("UPDATE_PURCHASE", null));
    }

    private void getData() {
        if (billingClient == null) {
            initBillingClient(context);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build();

        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // A non-OK result keeps any earlier cached list and posts no event.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    skuDetailsList = new ArrayList<>(list);
                    sortData();
                    EventBus.getDefault().post(new MessageEvent("UPDATE_SKU_LIST", null));
                } else {
                    LogUtils.e("onSkuDetailsResponse != OK: " + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Logs the product id of each past subscription record and stores nothing.
     */
    private void getHistory() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                            LogUtils.e("onPurchaseHistoryResponse = skuID: " + purchaseHistoryRecord.getSku());
                        }
                    }
                }
            }
        });
    }


    private void sortData() {
        Collections.sort(skuDetailsList, new Comparator<SkuDetails>() {
            @Override
            public int compare(SkuDetails o1, SkuDetails o2) {
                // Orders by price in micros, cheapest first; e.g. 990000 comes before 2490000.
                return o1.getPriceAmountMicros() > o2.getPriceAmountMicros() ? 1 : -1;
            }
        });
    }

    /**
     * Returns the cached list, or while it is null starts an async fetch and returns null; the
     * filled list is announced with "UPDATE_SKU_LIST".
     */
    public ArrayList<SkuDetails> getSkuDetailsList() {
        if (skuDetailsList == null)
            getData();
        else
            LogUtils.e("skuDetailsList size: " + skuDetailsList.size());
        return skuDetailsList;
    }

    public void initBillingClient(Context context) {
        // A null context leaves everything as it was, including any existing client.
        if (context == null)
            return;

        this.context = context;

        // Injection runs on each call and has to come before any callback that uses dataManager.
        MyApplication.getInstance().getAppComponent().inject(SubscriptionManager.this);

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // A null or empty update leaves the saved state as it was and posts no event.
                if (list == null || list.size() <= 0)
                    return;

                boolean isPurchased = false;
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        acknowledgePurchase(purchase);
                        isPurchased = true;
                        LogUtils.e("purchased");
                        break;
                    } else {
                        LogUtils.e("onPurchasesUpdated = skuID: " + purchase.toString());
                    }
                }

                // Kiểm tra sử dụng premium
                // Check using premium
                dataManager.savePurchased(isPurchased);
                EventBus.getDefault().post(new MessageEvent("UPDATE_PURCHASE", null));
            }
        };

        // With pending purchases enabled, entries can arrive in a pending state, and those do not
        // count as purchased in the listener above.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.e("onBillingSetupFinished: OK");

                    // Purchases are checked before product details are fetched, and both run only
                    // after a successful connection.
                    checkPurchases();
                    getData();
                } else {
                    LogUtils.e("onBillingSetupFinished: NOT OK");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogUtils.e("onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Clears the client and caches and drops the singleton; the next getInstance returns an object
     * that needs initBillingClient again.
     */
    public void release() {
        skuList = null;
        billingClient = null;
        skuDetailsList = null;
        INSTANCE = null;
    }

    /**
     * With no client this only starts initialisation and returns, so the user has to start the
     * purchase again once connected; the launch result is discarded.
     */
    public void subcription(Activity activity, SkuDetails skuDetails) {
        if (billingClient == null) {
            initBillingClient(context);
            return;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
    }
}
