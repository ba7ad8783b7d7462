package com.hd.textonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.hd.textonphoto.utils.CommonUtil;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/** Steps the tests share: answering Dexter's permission request, picking a photo, waiting for Glide. */
public class TestSteps {

    /**
     * CommonUtil.isDoubleClick keeps the last tap time across tests while each test starts the
     * clock again, so a test's first tap could count as a second one.
     */
    public static void forgetLastTap() throws Exception {
        Field lastClickTime = CommonUtil.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
    }

    /** Starts the DexterActivity that the screen asked for and grants or denies what it requests. */
    public static void answerPermissions(Activity from, boolean grant) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter.get()).getLastRequestedPermission();
        shadowOf(from).clearNextStartedActivities(); // the system's permission dialog
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        dexter.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        dexter.destroy();
    }

    /** A file the system picker hands back: a copy of an asset image. */
    public static Uri photo(String asset) throws Exception {
        File file = File.createTempFile("picked", ".png");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
             FileOutputStream out = new FileOutputStream(file)) {
            out.write(in.readAllBytes());
        }
        return Uri.fromFile(file);
    }

    /**
     * The bitmap the view shows once Glide has loaded it. Legacy graphics keep the picture's pixels
     * at their own coordinates even where Glide scales the bitmap up.
     */
    public static Bitmap shown(ImageView view) throws Exception {
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
