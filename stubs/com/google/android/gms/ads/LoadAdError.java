// Stand-in for the ad SDK: no ad ever loads.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    private LoadAdError(String message) {
        this.message = message;
    }

    static void failNoFill(AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError("No fill: there is no ad server"));
        }
    }

    public String getMessage() {
        return message;
    }
}
