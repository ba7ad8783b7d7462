// Stand-in for the Play billing library: no store here, so it answers unpaid (see BillingClient).
package com.android.billingclient.api;

/** Outcome of a billing call: a BillingClient.BillingResponseCode and a message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
