/*
 * Asks the Android media scanner to index image files so they show up in gallery apps. Two methods
 * broadcast a scan-file intent with a file URI, and two call MediaScannerConnection directly for
 * one path or a list. Every method catches any exception and only logs its message.
 */
package com.hd.textonphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.List;

public class UpdateSDCard {
    public static void addPhotoToGallery(Context context, String photoPath) {
        try {
            // Below KITKAT nothing is broadcast, so the call has no effect there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(photoPath));
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void scanFile(Context context, String photoPath) {
        try {
            // A null MIME type array lets the scanner infer types from the file, and with no
            // callback the caller is not told when scanning ends.
            MediaScannerConnection.scanFile(context, new String[]{photoPath}, null, null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void scanFile(Context context, List<String> photoPath) {
        try {
            MediaScannerConnection.scanFile(context, photoPath.toArray(new String[photoPath.size()]), null, null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void updateSdCard(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // Points at the whole external storage root rather than a single file.
                Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
