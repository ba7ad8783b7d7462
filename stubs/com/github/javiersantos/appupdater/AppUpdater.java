// Stand-in for the app update checker: the store can't be reached here, so no update is ever found
// and nothing is shown.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.DialogInterface;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

/** Update check configured by fluent setters; with no store to ask, the texts are never shown. */
public class AppUpdater {

    public AppUpdater(Context context) {
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        return this;
    }

    public AppUpdater setTitleOnUpdateNotAvailable(String title) {
        return this;
    }

    public AppUpdater setContentOnUpdateNotAvailable(String content) {
        return this;
    }

    public AppUpdater setButtonUpdate(String text) {
        return this;
    }

    public AppUpdater setButtonUpdateClickListener(DialogInterface.OnClickListener listener) {
        return this;
    }

    public AppUpdater setButtonDismiss(String text) {
        return this;
    }

    public AppUpdater setButtonDismissClickListener(DialogInterface.OnClickListener listener) {
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater setIcon(int iconResId) {
        return this;
    }

    public AppUpdater setCancelable(boolean cancelable) {
        return this;
    }

    /** Checks for an update: the store can't be reached, so none is found and nothing is shown. */
    public void start() {
    }
}
