// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

/** Receives ad events; each callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
