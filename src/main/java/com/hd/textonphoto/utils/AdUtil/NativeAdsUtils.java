/*
 * Requests a native ad with the unit id read from settings. When the ad loads, it puts a TextView
 * with the ad's headline into the caller's container and shows that container. When loading fails,
 * it hides the container. Both outcomes are also reported to the optional listener. The small and
 * large entry points follow the same path. A caller passes the ad it receives to destroy when
 * finished.
 */
package com.hd.textonphoto.utils.AdUtil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hd.textonphoto.utils.Settings;

public class NativeAdsUtils {

    public static UnifiedNativeAd addSmallNativeAd(Activity activity, ViewGroup container, AdsListener listener) {
        return addNativeAd(activity, container, listener);
    }

    public static UnifiedNativeAd addLargeNativeAd(Activity activity, ViewGroup container, AdsListener listener) {
        return addNativeAd(activity, container, listener);
    }

    /** The ad if it loaded at once, else null. */
    private static UnifiedNativeAd addNativeAd(Activity activity, ViewGroup container, AdsListener listener) {
        // With no activity or container, no request is made.
        if (activity == null || container == null) return null;
        // A lambda can only capture effectively final locals, so the one-element array is what
        // lets the load callback store the ad.
        final UnifiedNativeAd[] loaded = new UnifiedNativeAd[1];
        // If settings has no "native_ad_unit_id", the builder gets an empty id.
        AdLoader adLoader = new AdLoader.Builder(activity, Settings.get("native_ad_unit_id", ""))
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    loaded[0] = unifiedNativeAd;
                    // An ad that arrives after the activity began finishing is destroyed, and the
                    // container is left as it was.
                    if (activity.isFinishing()) {
                        unifiedNativeAd.destroy();
                        return;
                    }
                    TextView headline = new TextView(activity);
                    headline.setText(unifiedNativeAd.getHeadline());
                    // Earlier content is removed, so a second load replaces the first headline.
                    container.removeAllViews();
                    container.addView(headline);
                    container.setVisibility(View.VISIBLE);
                    if (listener != null) listener.onAdLoaded(unifiedNativeAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the container is hidden; it is not removed.
                        container.setVisibility(View.GONE);
                        if (listener != null) listener.onAdFailed();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        return loaded[0];
    }

    /**
     * Accepts null, so a caller can pass what it stored even if no ad arrived.
     */
    public static void destroy(UnifiedNativeAd nativeAd) {
        if (nativeAd != null) nativeAd.destroy();
    }
}
