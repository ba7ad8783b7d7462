/*
 * Holds four feature flags and one string, read from Settings once when load runs; the getters
 * only return those stored values, so a Config never changes after load. A flag is true only when
 * its setting parses as "true" with Boolean.parseBoolean, ignoring case; Settings.get is given
 * "false" as its default.
 */
package com.hd.textonphoto.data;

import com.hd.textonphoto.utils.Settings;

public class Config {

    private boolean showBanner;
    private boolean showNative;
    private boolean showInterstitial;
    private boolean showIAP;
    private String likeApp;

    static Config load() {
        Config config = new Config();
        config.showBanner = flag("config.show_banner");
        config.showNative = flag("config.show_native");
        config.showInterstitial = flag("config.show_interstitial");
        config.showIAP = flag("config.show_iap");
        config.likeApp = Settings.get("config.like_app", "");
        return config;
    }

    private static boolean flag(String key) {
        return Boolean.parseBoolean(Settings.get(key, "false"));
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowNative() {
        return showNative;
    }

    public boolean isShowInterstitial() {
        return showInterstitial;
    }

    public boolean isShowIAP() {
        return showIAP;
    }

    public String getLikeApp() {
        return likeApp;
    }
}
