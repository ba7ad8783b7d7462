/*
 * Wraps the SDK's rewarded video ad instance in a lazily created singleton. init registers the
 * event listener and starts loading with the ad unit id read from Settings. showRewardedVideo
 * plays a loaded video or, when none is ready, starts a load and reports failure to the caller. A
 * reward goes to the listener saved at show time, each close starts the next preload, and a failed
 * load retries once.
 */
package com.hd.textonphoto.utils.AdUtil;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.hd.textonphoto.utils.Settings;

public class RewardVideoAdUtils {

    private static RewardVideoAdUtils INSTANCE;

    private RewardedVideoAd rewardedVideoAd;
    private boolean isReloaded = false;
    private RewardAdListener listener;

    public static RewardVideoAdUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RewardVideoAdUtils();
        }
        return INSTANCE;
    }

    /**
     * Needs init to have set rewardedVideoAd; the unit id is read from Settings under
     * "reward_ad_unit_id", with the given default when that key is unset.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            rewardedVideoAd.loadAd(Settings.get("reward_ad_unit_id", ""), adRequest);
        }
    }

    public boolean canShowRewardedVideo() {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    public void init(final Context context) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                LogUtils.e(String.format(" onRewarded! currency: %s amount: %d", rewardItem.getType(), rewardItem.getAmount()));
                // Goes to the listener saved by the latest showRewardedVideo, so the reward
                // reaches whichever caller started this video.
                listener.onRewarded();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                LogUtils.e("onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                LogUtils.e("onRewardedVideoAdClosed");
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                LogUtils.e("onRewardedVideoAdFailedToLoad");
                // Same one-retry rule as the interstitial helper: only a successful show or
                // release resets the flag.
                if (!isReloaded) {
                    isReloaded = true;
                    loadRewardedVideoAd();
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                LogUtils.e("onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                LogUtils.e("onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                LogUtils.e("onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoCompleted() {
                LogUtils.e("onRewardedVideoCompleted");
            }
        });
        loadRewardedVideoAd();
    }


    /**
     * Drops the singleton, so the next getInstance returns a new object that must be initialised
     * again.
     */
    public void release() {
        rewardedVideoAd = null;
        listener = null;
        isReloaded = false;
        INSTANCE = null;
    }

    /**
     * The listener must not be null: on the not-ready path it gets adFailedToLoad at once, before
     * this method returns.
     */
    public void showRewardedVideo(RewardAdListener listener) {
        if (canShowRewardedVideo()) {
            isReloaded = false;
            this.listener = listener;
            rewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
            listener.adFailedToLoad();
        }
    }

    public interface RewardAdListener {
        void onRewarded();

        void adFailedToLoad();
    }
}
