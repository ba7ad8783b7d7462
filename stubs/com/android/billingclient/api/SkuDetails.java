// Stand-in for the Play billing library: no store here, so it answers unpaid (see BillingClient).
package com.android.billingclient.api;

/** A product of the store's catalogue. */
public final class SkuDetails {
    private final String price;
    private final long priceAmountMicros;
    private final String subscriptionPeriod;

    SkuDetails(String price, long priceAmountMicros, String subscriptionPeriod) {
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    /** Formatted price, e.g. "$1.99". */
    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /** ISO 8601 billing period: P1M, P3M, P6M or P1Y. */
    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
