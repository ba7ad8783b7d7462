// Stand-in for the Play billing library (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    /**
     * The library's PurchaseState also has UNSPECIFIED_STATE, which is 0; this stub defines only
     * PURCHASED and PENDING.
     */
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String sku;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    Purchase(String sku, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * This gives the sku and state, unlike the library, whose toString prints the purchase JSON.
     */
    @Override
    public String toString() {
        return sku + " (state " + purchaseState + ")";
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        /** The owned purchases, or null when the store could not be asked. */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
