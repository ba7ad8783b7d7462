package com.android.billingclient.api;

import java.util.Arrays;

/** Test code only: makes the billing stand-in own purchases and report them. */
public class TestStore {

    public static Purchase own(String sku, int state) {
        Purchase purchase = new Purchase(sku, "token-" + sku, state);
        BillingClient.ownedPurchases.add(purchase);
        return purchase;
    }

    /** Reports the purchases to the app's listener, as a billing flow that was paid would. */
    public static void deliver(Purchase... purchases) {
        BillingClient.deliverPurchases(Arrays.asList(purchases));
    }

    public static void clear() {
        BillingClient.ownedPurchases.clear();
    }
}
