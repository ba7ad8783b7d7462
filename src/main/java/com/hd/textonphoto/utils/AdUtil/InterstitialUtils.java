/*
 * Keeps one interstitial ad preloaded behind a lazily created singleton. init sets up the SDK,
 * creates the ad and starts the first load. showInterstitialAd shows a loaded ad, or else starts a
 * load and calls the close listener at once, so the caller's next step runs either way. After each
 * close the next ad loads, and release clears the state so a later getInstance builds a fresh
 * object.
 */
package com.hd.textonphoto.utils.AdUtil;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.hd.textonphoto.utils.Decrypt;

import java.util.ArrayList;
import java.util.List;

public class InterstitialUtils {

    /**
     * Created on the first getInstance call and set back to null by release.
     */
    private static InterstitialUtils INSTANCE;

    private InterstitialAd interstitialAd;
    /**
     * One-retry guard: a failed load retries once, and the flag clears again only when an ad is
     * shown or release runs.
     */
    private boolean isReloaded = false;
    private AdCloseListener adCloseListener;

    private int count = 0;

    public static InterstitialUtils getInstance() {
        if (INSTANCE == null)
            INSTANCE = new InterstitialUtils();
        return INSTANCE;
    }

    /**
     * Does nothing before init creates the ad, or while a load is running or an ad is already
     * loaded, so repeated calls never stack requests.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
    * Check có thể show quảng cáo không
    * Check if you can show ads
    * */
    public boolean canShowInterstitialAd() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Decrypts the stored ids, then delegates to the three-argument init.
     */
    public void init(final Context context) {
//         Ad id quảng cáo
//         Ad id
        String appId = Decrypt.decrypt("wLhCcWEeQ8TaCqhUth/QiU6TL3vd3QPy26ViHB86Xxj1prMc2pkSZ4Cxnqza31tQ4ij");
        String adId = Decrypt.decrypt("JxTufAgJmIWbIsGnx4Ps1FCAC2aoqcmlEDut77Cgz2v1prMc2pkSZ4Cxnqza31tQ4ij");

        init(context, appId, adId);
    }

    public void init(final Context context, String appId, String adId) {
        MobileAds.initialize(context);
        List<String> testDevices = new ArrayList<>();
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Notifies the caller before the next load starts, so the waiting flow goes on as
                // soon as the ad is dismissed.
                if (adCloseListener != null)
                    adCloseListener.onAdClosed();
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtils.e(loadAdError.getMessage());

                // E.g. the first failure sets the flag and retries; a second failure only logs,
                // and the next load waits for a later show attempt or close.
                if (!isReloaded) {
                    isReloaded = true;
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        loadInterstitialAd();
    }


    /*
    Giải phóng
    Release
    */
    public void release() {
        interstitialAd = null;
        adCloseListener = null;
        isReloaded = false;
        count = 0;
        INSTANCE = null;
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        if (canShowInterstitialAd()) {
            isReloaded = false;
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
            count = 1;
        } else {
            loadInterstitialAd();
            if (adCloseListener != null)
                adCloseListener.onAdClosed();
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}
