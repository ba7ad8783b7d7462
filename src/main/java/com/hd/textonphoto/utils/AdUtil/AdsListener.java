/*
 * Callback base class with four empty ad event methods; subclasses override only the events they
 * need.
 */
package com.hd.textonphoto.utils.AdUtil;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdsListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed() {
    }

    public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    }
}
