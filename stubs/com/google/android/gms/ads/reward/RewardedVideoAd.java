// Stand-in for the ad SDK: no ad ever loads.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
    boolean isLoaded();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void show();
}
