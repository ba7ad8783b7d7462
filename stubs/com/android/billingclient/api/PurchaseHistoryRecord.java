// Stand-in for the Play billing library: no store here, so it answers unpaid (see BillingClient).
package com.android.billingclient.api;

/** A past purchase of an SKU. */
public final class PurchaseHistoryRecord {
    private final String sku;

    PurchaseHistoryRecord(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
