// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** Size of a banner; with no ad to show, it holds nothing. */
public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
