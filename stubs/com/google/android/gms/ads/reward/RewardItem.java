// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads.reward;

/** The reward granted for watching a video ad. */
public interface RewardItem {
    String getType();

    int getAmount();
}
