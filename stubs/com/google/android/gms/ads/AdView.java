// Stand-in for the ad SDK: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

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

    /**
     * Fails within this call, while the library's view reports later, asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        LoadAdError.failNoFill(adListener);
    }

    public void destroy() {
        adListener = null;
    }
}
