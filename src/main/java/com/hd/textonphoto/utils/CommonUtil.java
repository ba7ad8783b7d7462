/*
 * Holds small helpers: a process-wide double-tap guard and intent launchers for text sharing,
 * mail, the store page and image sharing. Every launch goes through one private startActivity.
 * That method adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and it catches
 * ActivityNotFoundException, so a missing handler does nothing instead of crashing.
 */
package com.hd.textonphoto.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import java.io.File;

public class CommonUtil {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    /**
     * One shared value for the whole process, so a tap on any control counts against the next tap
     * anywhere.
     */
    private static long lastClickTime;

    /** True within DOUBLE_CLICK_INTERVAL ms of the last call that returned false. */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // For example, a call at 1000ms returns false and stores 1000; a call at 1300 returns true
        // and keeps 1000; a call at 1600 returns false. Zero means no earlier tap.
        if (lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the system use its default.
        startActivity(context, Intent.createChooser(intent, null));
    }

    public static void sendMail(Context context, String subject, String chooserTitle) {
        // The mailto: URI limits the choices to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(context, Intent.createChooser(intent, chooserTitle));
    }

    public static void likeApp(Context context, String packageId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
        // If nothing handles market: links, the store's web page is opened instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageId));
        }
        startActivity(context, intent);
    }

    /** False when that app can't take the image. */
    public static boolean shareImageFile(Context context, String packageId, File file) {
        Intent intent = imageIntent(context, file).setPackage(packageId);
        // Checking for a resolving app first is what lets the method report false without trying
        // to launch.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        startActivity(context, intent);
        return true;
    }

    public static void shareImageFile(Context context, File file) {
        startActivity(context, Intent.createChooser(imageIntent(context, file), null));
    }

    private static Intent imageIntent(Context context, File file) {
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // The read grant lets the receiving app open the content URI.
        return new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
