// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that never gets an ad, so it stays empty. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** There is no ad server, so the request fails at once ("no fill"), on the caller's thread. */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public void destroy() {
        adListener = null;
    }
}
