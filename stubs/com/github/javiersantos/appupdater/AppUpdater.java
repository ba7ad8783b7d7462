// Stand-in for the app update checker: the store can't be reached here, so no update is found.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.DialogInterface;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

/**
 * Every setter ignores its argument and start() does nothing, whereas the library checks the store
 * and may show a dialog.
 */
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

    public void start() {
    }
}
