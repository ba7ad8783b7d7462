// Stand-in for the Play billing library: no store here, so it answers unpaid (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

/** Told when a billing flow ends: with the bought purchases, or a non-OK result and none. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
