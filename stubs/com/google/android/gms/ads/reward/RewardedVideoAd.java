// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads.reward;

/** A rewarded video ad. */
public interface RewardedVideoAd {
    boolean isLoaded();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void show();
}
