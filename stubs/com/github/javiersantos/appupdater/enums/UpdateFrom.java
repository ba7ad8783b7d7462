// Stand-in for the app update checker (see AppUpdater).
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
