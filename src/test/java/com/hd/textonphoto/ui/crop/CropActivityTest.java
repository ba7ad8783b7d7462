/*
 * Robolectric tests for the crop screen. Each test opens CropActivity on the main photo, waits for
 * CropImageView to lay out and produce a crop, then works the ratio, rotate, shape, Done and Back
 * controls and checks the photo file that results. The first test reaches the screen through the
 * editor's own start intent, so the flip chosen in the editor must reach the crop, and the editor
 * must then reload the result. Each test leaves its controller in the crop field, and close
 * destroys it after every test.
 */
package com.hd.textonphoto.ui.crop;

import static com.hd.textonphoto.TestSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.imagecropper.CropImageView;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.utils.AppConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private ActivityController<CropActivity> crop;

    @After
    public void close() {
        crop.destroy();
    }

    /**
     * Waits until the view is laid out and can already return a crop, because both the drag
     * geometry and Done need the shown image. It then makes the activity the view's crop-complete
     * listener and lets pending work run before returning the activity.
     */
    private CropActivity openCrop(Intent intent) {
        crop = Robolectric.buildActivity(CropActivity.class, intent).setup();
        CropImageView view = crop.get().cropImageView;
        idleUntil(() -> view.getWidth() > 0 && cropNow(view) != null);
        view.setOnCropImageCompleteListener(crop.get());
        idle();
        return crop.get();
    }

    private static void click(CropActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void editorPhotoIsShownFlippedCroppedAndReloaded() throws Exception {
        ActivityController<MainActivity> editor = openEditor();
        tap(editor.get().findViewById(R.id.rvBottomBar), 7, 5); // Flip V, then Crop
        CropActivity activity = openCrop(shadowOf(editor.get()).getNextStartedActivity());

        // drag the window's top edge from the image's top to the middle of the view
        CropImageView view = activity.cropImageView;
        // The square photo is shown at the view's shorter side less the inset, centred, so its top
        // edge sits at (height - shown) / 2. Dragging that edge to height / 2 keeps half the
        // photo, which gives 1000x500 from a 1000x1000 photo.
        float shown = Math.min(view.getWidth(), view.getHeight()) - 32; // 16dp inset each side
        drag(view, view.getWidth() / 2f, (view.getHeight() - shown) / 2, view.getWidth() / 2f, view.getHeight() / 2f);
        click(activity, R.id.btnDone);

        assertTrue(activity.isFinishing());
        Bitmap saved = readPhoto();
        assertEquals(1000, saved.getWidth());
        assertEquals(500, saved.getHeight());
        // flipped upside down, the bottom half kept is the photo's red top
        assertEquals(Color.RED, saved.getPixel(500, 10));
        assertEquals(Color.RED, saved.getPixel(500, 490));
        // the editor loads it again, scaled up by Glide to cover 1000x1000
        ImageView photo = editor.get().findViewById(R.id.imageView);
        // A width of twice the height shows that the reloaded 1000x500 crop has reached the
        // editor's image view.
        idleUntil(() -> shown(photo).getWidth() == 2 * shown(photo).getHeight());
        editor.destroy();
    }

    @Test
    public void ratioRotateAndOvalShapeGiveTheCrop() throws Exception {
        writePhoto(Color.RED, Color.BLUE);
        CropActivity activity = openCrop(new Intent());

        click(activity, R.id.ratio_16_9);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(R.id.ratio_16_9)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(activity.getResources().getColor(R.color.textview_black), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(R.id.ratioCustom)).getColorFilter());
        click(activity, R.id.ivRotate);
        click(activity, R.id.btnRec);
        assertEquals(CropImageView.CropShape.OVAL, activity.cropImageView.getCropShape());
        click(activity, R.id.btnDone);

        Bitmap saved = readPhoto();
        assertEquals(1000, saved.getWidth());
        // A 16:9 window across the full 1000 px width is 1000 * 9 / 16 = 562.5 px high, stored as
        // 562. The oval leaves the corner pixel transparent, and 281 is the middle row.
        assertEquals(562, saved.getHeight());
        assertEquals(Color.TRANSPARENT, saved.getPixel(0, 0));
        // turned clockwise: the red top is now on the right
        assertEquals(Color.BLUE, saved.getPixel(100, 281));
        assertEquals(Color.RED, saved.getPixel(900, 281));
    }

    @Test
    public void backLeavesThePhoto() throws Exception {
        writePhoto(Color.RED, Color.BLUE);
        Path photo = Paths.get(AppConstant.MAIN_PHOTO_PATH);
        byte[] before = Files.readAllBytes(photo);
        // The -90 degree extra gives the crop a starting rotation. Back must still leave the file
        // byte for byte as it was.
        CropActivity activity = openCrop(new Intent().putExtra(MainActivity.KEY_DEGREE, -90));

        click(activity, R.id.ratio_1_1);
        click(activity, R.id.btnBack);

        assertTrue(activity.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(photo));
    }

    @Test
    public void doneWithoutAPhotoShownWritesNothingAndStays() {
        File photo = new File(AppConstant.MAIN_PHOTO_PATH);
        photo.delete();
        // The activity is built with no intent after the photo is deleted, so the view has no
        // image and Done has nothing to crop.
        crop = Robolectric.buildActivity(CropActivity.class).setup();
        click(crop.get(), R.id.btnDone);

        assertFalse(crop.get().isFinishing());
        assertFalse(photo.exists());
    }
}
