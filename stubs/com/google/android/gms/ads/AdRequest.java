// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

/** An ad request; it carries nothing, as there is no server to send it to. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
