// Stand-in for the ad SDK: no ad server here, so no ad ever loads (no instance ever exists).
package com.google.android.gms.ads.formats;

/** A loaded native ad. */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract void destroy();

    /** Told when AdLoader gets a native ad, which never happens here. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
