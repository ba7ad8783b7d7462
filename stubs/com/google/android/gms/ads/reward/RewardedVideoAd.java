// Stand-in for the ad SDK: no ad ever loads.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public interface RewardedVideoAd {
    boolean isLoaded();

    void loadAd(String adUnitId, PublisherAdRequest request);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void show();
}
