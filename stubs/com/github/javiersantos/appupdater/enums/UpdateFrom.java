// Stand-in for the app update checker: the store can't be reached here, so no update is ever found.
package com.github.javiersantos.appupdater.enums;

/** Where AppUpdater looks for a newer version. */
public enum UpdateFrom {
    GOOGLE_PLAY
}
