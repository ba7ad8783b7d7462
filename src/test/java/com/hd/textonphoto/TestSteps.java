package com.hd.textonphoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.hd.textonphoto.ui.customview.imagecropper.CropImageView;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Steps the tests share. */
public class TestSteps {

    /** Runs the main looper a second on, past ButterKnife's debouncing, and clears the double-tap guard. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
    }

    /** Runs the main looper, and lets Glide's threads work, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The bitmap the view shows once Glide has loaded it; legacy graphics keep its pixels unscaled. */
    public static Bitmap shown(ImageView view) {
        idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Taps the item at each position of the list. */
    public static void tap(RecyclerView list, int... positions) {
        for (int position : positions) {
            idle();
            list.scrollToPosition(position);
            list.layout(0, 0, 2000, list.getHeight());
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            idle();
        }
    }

    /** A touch on the view with a pointer at each (x, y). */
    public static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    public static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Two fingers put down at (x, y) and spans[0] to its right, then moved to the other spans apart. */
    public static void pinch(View view, float x, float y, float... spans) {
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, x, y, x + spans[0], y);
        for (float span : spans) touch(view, MotionEvent.ACTION_MOVE, x, y, x + span, y);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, x, y, x + spans[spans.length - 1], y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** The crop the view gives now, or null; this takes over the view's listener. */
    public static Bitmap cropNow(CropImageView view) {
        Bitmap[] crop = new Bitmap[1];
        view.setOnCropImageCompleteListener((v, result) -> crop[0] = result.getBitmap());
        view.getCroppedImageAsync();
        shadowOf(Looper.getMainLooper()).idle();
        return crop[0];
    }

    /** Writes a 1000x1000 main photo (Glide loads it unscaled), top half one colour, bottom the other. */
    public static void writePhoto(int top, int bottom) {
        int[] px = new int[1000 * 1000];
        Arrays.fill(px, 0, px.length / 2, top);
        Arrays.fill(px, px.length / 2, px.length, bottom);
        Bitmap bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, 1000, 0, 0, 1000, 1000);
        ImageUtils.save(bitmap, AppConstant.MAIN_PHOTO_PATH, Bitmap.CompressFormat.PNG);
    }

    public static Bitmap readPhoto() {
        return BitmapFactory.decodeFile(AppConstant.MAIN_PHOTO_PATH);
    }

    /** Starts the editor on a main photo, red above and blue below, once it shows. */
    public static ActivityController<MainActivity> openEditor() {
        writePhoto(Color.RED, Color.BLUE);
        ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class).setup();
        shown(editor.get().findViewById(R.id.imageView));
        return editor;
    }

    /** A file the system picker hands back: a copy of an asset image. */
    public static Uri photo(String asset) throws IOException {
        File file = File.createTempFile("picked", ".png");
        FileIOUtils.writeFileFromIS(file, RuntimeEnvironment.getApplication().getAssets().open(asset));
        return Uri.fromFile(file);
    }

    /** Grants or denies what the DexterActivity that the screen started asks for. */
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
}
