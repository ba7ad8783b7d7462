package com.hd.textonphoto.data;

import com.hd.textonphoto.utils.Settings;

/**
 * The local config: which ads and offers are shown, and the package id the rating opens.
 */
public class Config {

    private boolean showBanner;
    private boolean showNative;
    private boolean showInterstitial;
    private boolean showIAP;
    private String likeApp;

    static Config load() {
        Config config = new Config();
        config.showBanner = Boolean.parseBoolean(Settings.get("config.show_banner", "false"));
        config.showNative = Boolean.parseBoolean(Settings.get("config.show_native", "false"));
        config.showInterstitial =
                Boolean.parseBoolean(Settings.get("config.show_interstitial", "false"));
        config.showIAP = Boolean.parseBoolean(Settings.get("config.show_iap", "false"));
        config.likeApp = Settings.get("config.like_app", "");
        return config;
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
