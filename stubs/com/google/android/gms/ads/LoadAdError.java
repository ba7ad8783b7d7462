// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public final class LoadAdError {
    private final String message;

    private LoadAdError(String message) {
        this.message = message;
    }

    /** The only error here: no ad server, so no ad to fill the request. */
    static LoadAdError noFill() {
        return new LoadAdError("No fill: there is no ad server");
    }

    public String getMessage() {
        return message;
    }
}
