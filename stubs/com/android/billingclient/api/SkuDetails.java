// Stand-in for the Play billing library (see BillingClient).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String price;
    private final long priceAmountMicros;
    private final String subscriptionPeriod;

    /**
     * Takes its three values directly, while the library's public constructor parses a JSON
     * string.
     */
    SkuDetails(String price, long priceAmountMicros, String subscriptionPeriod) {
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
