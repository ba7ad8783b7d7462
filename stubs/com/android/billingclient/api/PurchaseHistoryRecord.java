// Stand-in for the Play billing library (see BillingClient).
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private final String sku;

    PurchaseHistoryRecord(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
