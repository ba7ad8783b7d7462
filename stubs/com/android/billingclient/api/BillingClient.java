// Stand-in for the Play billing library: it answers unpaid, lists catalogue.properties, owns no
// purchase (only tests in this package add one), ends every flow without one, on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class BillingClient {

    public interface SkuType {
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    static final List<Purchase> ownedPurchases = new ArrayList<>();
    /** Listener of the client built last, for deliverPurchases. */
    static PurchasesUpdatedListener currentListener;

    private static Properties catalogue;

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        currentListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * A no-op here; the Play library's build throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always connects with OK on a later main-looper turn, whereas the Play library can report
        // that billing is unavailable.
        post(() -> {
            connected = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        // Owned purchases come from the static list, not from an account; only the subs type
        // returns any.
        List<Purchase> owned = SkuType.SUBS.equals(skuType) ? new ArrayList<>(ownedPurchases) : new ArrayList<>();
        return new Purchase.PurchasesResult(ok(), owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!connected) {
            post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        if (SkuType.SUBS.equals(params.type)) {
            Properties entries = catalogue();
            for (String sku : params.skus) {
                String period = entries.getProperty(sku + ".period");
                if (period != null) {
                    list.add(new SkuDetails(entries.getProperty(sku + ".price"),
                            Long.parseLong(entries.getProperty(sku + ".price_micros")), period));
                }
            }
        }
        post(() -> responseListener.onSkuDetailsResponse(ok(), list));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        if (!connected) {
            post(() -> responseListener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : queryPurchases(skuType).getPurchasesList()) {
            records.add(new PurchaseHistoryRecord(purchase.sku));
        }
        post(() -> responseListener.onPurchaseHistoryResponse(ok(), records));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = disconnected();
        if (connected) {
            // An unknown token answers ITEM_NOT_OWNED; a known one is only flagged as acknowledged
            // in memory.
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no owned purchase with this token");
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    result = ok();
                }
            }
        }
        BillingResult answer = result;
        post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    /** Nothing can be paid here: the listener is told the flow ended without a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        if (params.skuDetails == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "no SKU to buy");
        }
        post(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "no store here: nothing was bought"), null));
        return ok();
    }

    /** Test hook: hands purchases to the last client's listener, as a completed flow would. */
    static void deliverPurchases(List<Purchase> purchases) {
        PurchasesUpdatedListener target = currentListener;
        post(() -> target.onPurchasesUpdated(ok(), purchases));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Prices and periods come from a bundled catalogue.properties file rather than from the Play
     * store.
     */
    private static synchronized Properties catalogue() {
        if (catalogue == null) {
            Properties entries = new Properties();
            try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.properties")) {
                if (in == null) {
                    throw new IllegalStateException("catalogue.properties is not on the class path");
                }
                entries.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("catalogue.properties can't be read", e);
            }
            catalogue = entries;
        }
        return catalogue;
    }
}
