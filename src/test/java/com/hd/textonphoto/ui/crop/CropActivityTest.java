package com.hd.textonphoto.ui.crop;

import static com.hd.textonphoto.ui.EditorSteps.idle;
import static com.hd.textonphoto.ui.EditorSteps.idleUntil;
import static com.hd.textonphoto.ui.EditorSteps.readPhoto;
import static com.hd.textonphoto.ui.EditorSteps.shownPhoto;
import static com.hd.textonphoto.ui.EditorSteps.tapBar;
import static com.hd.textonphoto.ui.EditorSteps.writePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.imagecropper.CropImageView;
import com.hd.textonphoto.ui.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private ActivityController<CropActivity> crop;

    private CropActivity openCrop(Intent intent) throws Exception {
        crop = Robolectric.buildActivity(CropActivity.class, intent).setup();
        CropActivity activity = crop.get();
        // the photo has been given to the cropper once a crop of it has a size
        idleUntil(() -> activity.cropImageView.getWidth() > 0 && cropSize(activity) != null);
        idle();
        return activity;
    }

    private static int[] cropSize(CropActivity activity) {
        int[] size = new int[2];
        activity.cropImageView.setOnCropImageCompleteListener((view, result) -> {
            if (result.getBitmap() != null) {
                size[0] = result.getBitmap().getWidth();
                size[1] = result.getBitmap().getHeight();
            }
        });
        activity.cropImageView.getCroppedImageAsync();
        shadowOf(Looper.getMainLooper()).idle();
        activity.cropImageView.setOnCropImageCompleteListener(activity);
        return size[0] == 0 ? null : size;
    }

    private static void drag(CropImageView view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void tap(CropActivity activity, int id) throws Exception {
        idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editorPhotoIsShownFlippedCroppedAndReloaded() throws Exception {
        writePhoto(Color.RED, Color.BLUE);
        ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> shownPhoto(editor.get()) != null);
        tapBar(editor.get(), 7, 5); // Flip V, then Crop
        CropActivity activity = openCrop(shadowOf(editor.get()).getNextStartedActivity());

        // drag the window's top edge from the image's top to the middle of the view
        CropImageView view = activity.cropImageView;
        float shown = Math.min(view.getWidth(), view.getHeight()) - 32; // 16dp inset each side
        drag(view, view.getWidth() / 2f, (view.getHeight() - shown) / 2, view.getWidth() / 2f, view.getHeight() / 2f);
        tap(activity, R.id.btnDone);

        assertTrue(activity.isFinishing());
        Bitmap saved = readPhoto();
        assertEquals(1000, saved.getWidth());
        assertEquals(500, saved.getHeight());
        // flipped upside down, the bottom half kept is the photo's red top
        assertEquals(Color.RED, saved.getPixel(500, 10));
        assertEquals(Color.RED, saved.getPixel(500, 490));
        // the editor loads it again, scaled up by Glide to cover 1000x1000: 2000x1000
        idleUntil(() -> shownPhoto(editor.get()).getWidth() == 2 * shownPhoto(editor.get()).getHeight());
        crop.destroy();
        editor.destroy();
    }

    @Test
    public void ratioRotateAndOvalShapeGiveTheCrop() throws Exception {
        writePhoto(Color.RED, Color.BLUE);
        CropActivity activity = openCrop(new Intent());

        tap(activity, R.id.ratio_16_9);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(R.id.ratio_16_9)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(activity.getResources().getColor(R.color.textview_black), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(R.id.ratioCustom)).getColorFilter());
        assertArrayEquals(new int[]{1000, 562}, cropSize(activity));
        tap(activity, R.id.ivRotate);
        assertArrayEquals(new int[]{1000, 562}, cropSize(activity));
        tap(activity, R.id.btnRec);
        assertEquals(CropImageView.CropShape.OVAL, activity.cropImageView.getCropShape());
        tap(activity, R.id.btnDone);

        Bitmap saved = readPhoto();
        assertEquals(562, saved.getHeight());
        assertEquals(Color.TRANSPARENT, saved.getPixel(0, 0));
        // turned clockwise: the red top is now on the right
        assertEquals(Color.BLUE, saved.getPixel(100, 281));
        assertEquals(Color.RED, saved.getPixel(900, 281));
        crop.destroy();
    }

    @Test
    public void backLeavesThePhoto() throws Exception {
        File photo = writePhoto(Color.RED, Color.BLUE);
        byte[] before = Files.readAllBytes(photo.toPath());
        CropActivity activity = openCrop(new Intent().putExtra(MainActivity.KEY_DEGREE, -90));

        tap(activity, R.id.ratio_1_1);
        tap(activity, R.id.btnBack);

        assertTrue(activity.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(photo.toPath()));
        crop.destroy();
    }
}
