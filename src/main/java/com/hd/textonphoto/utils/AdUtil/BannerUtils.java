/*
 * Loads adaptive banner ads into a container the caller supplies. init sets up the ads SDK once;
 * addBanner builds an AdView as wide as the screen, starts a load, and attaches the view only when
 * the load succeeds, sending failure and open events to the optional AdsListener.
 */
package com.hd.textonphoto.utils.AdUtil;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.hd.textonphoto.utils.Decrypt;

import java.util.ArrayList;
import java.util.List;

public class BannerUtils {
    /**
     * Must run before addBanner so MobileAds is initialised and requests from the listed test
     * device are marked as test requests.
     */
    public static void init(final Context context) {
        MobileAds.initialize(context);

        List<String> testDevices = new ArrayList<>();
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    /**
     * Returns the AdView at once, before any ad has loaded, so the caller can keep it for destroy;
     * a null activity gives null and sends no request.
     */
    public static AdView addBanner(Activity activity, final ViewGroup frameLayout, final AdsListener listener) {
        if (activity == null)
            return null;
        final AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize(activity));
        adView.setAdUnitId(Decrypt.decrypt("O7e77knywGZ0A3GWw8egseKkv1eZKl4a0dkAKpkGc1k1prMc2pkSZ4Cxnqza31tQ4ij"));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Detaches the view from any earlier parent first, because addView throws when a
                // child already has a parent, as happens if onAdLoaded fires more than once.
                ViewParent parent = adView.getParent();
                if (parent != null)
                    ((ViewGroup) parent).removeView(adView);
                frameLayout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (listener != null)
                    listener.onAdFailed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Hides the container once the ad is opened, and the listener's onAdClicked is
                // reused to report that open.
                frameLayout.setVisibility(View.GONE);
                if (listener != null)
                    listener.onAdClicked();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    // Hủy
    // Destroy
    public static void destroy(AdView adView) {
        if (adView != null)
            adView.destroy();
    }

    private static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Turns pixels into the dp width the adaptive size call expects; e.g. 1080 px at density
        // 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
