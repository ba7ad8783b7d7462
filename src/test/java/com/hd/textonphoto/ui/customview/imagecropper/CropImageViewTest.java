/*
 * Unit tests for CropImageView's crop window, which is kept in the bitmap's own pixel coordinates.
 * show lays the view out at 400x400 before setting the bitmap, and the window then starts over the
 * whole image. Drags through dragWindow must keep the window inside the image and, when a ratio is
 * fixed, keep that ratio. Rotation and flip must move the window and the crop along with the
 * pixels.
 */
package com.hd.textonphoto.ui.customview.imagecropper;

import static com.hd.textonphoto.TestSteps.cropNow;
import static com.hd.textonphoto.ui.customview.imagecropper.CropImageView.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    private static CropImageView show(Bitmap bitmap) {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 400);
        view.setImageBitmap(bitmap);
        return view;
    }

    /** Drags from the window's current place; the window must stay inside the image. */
    private static void drag(CropImageView view, int mode, float dx, float dy, RectF image) {
        // dragWindow is given a copy of the current window as the drag's starting rectangle, plus
        // the offset. The result is then checked against the image bounds.
        view.dragWindow(mode, new RectF(view.window), dx, dy);
        assertTrue(view.window + " outside " + image, image.contains(view.window));
    }

    @Test
    public void windowStaysInsideTheImage() {
        CropImageView view = show(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        RectF image = new RectF(0, 0, 200, 100);
        assertEquals(image, view.window);
        drag(view, LEFT | TOP, -50, -50, image);
        assertEquals(image, view.window);
        drag(view, RIGHT | BOTTOM, -1000, -1000, image); // shrinks to its smallest, not past its left/top
        assertTrue(view.window.width() > 0 && view.window.height() > 0);
        // Moving by (500, 500) would carry the window far past the image. It stops with its right
        // and bottom edges on the image's 200 and 100.
        drag(view, MOVE, 500, 500, image);
        assertEquals(200, view.window.right, 0.01);
        assertEquals(100, view.window.bottom, 0.01);
        drag(view, LEFT, -1000, 0, image);
        assertEquals(0, view.window.left, 0.01);
    }

    @Test
    public void fixedRatioIsKeptWhileResizing() {
        CropImageView view = show(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.setFixedAspectRatio(true);
        view.setAspectRatio(16, 9);
        int[][] drags = {{LEFT | TOP, 60, 5}, {RIGHT, 500, 0}, {BOTTOM, 0, -30}, {RIGHT | BOTTOM, 300, 300}, {MOVE, -500, 0}, {TOP, 0, -200}};
        for (int[] d : drags) {
            drag(view, d[0], d[1], d[2], new RectF(0, 0, 200, 100));
            assertEquals(16 / 9f, view.window.width() / view.window.height(), 0.001);
        }
        view.rotateImage(90);
        assertEquals(16 / 9f, view.window.width() / view.window.height(), 0.001);
        assertTrue(new RectF(0, 0, 100, 200).contains(view.window));
    }

    @Test
    public void cropHasTheEditorsFlipAndRotation() {
        int w = 3, h = 2;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Blue channel values of 40, 80, ... 240 make all six pixels distinct and keep them within
        // 0..255, so a wrong pixel shows up.
        for (int i = 0; i < w * h; i++) photo.setPixel(i % w, i / w, 0xff000000 | (i + 1) * 40);
        CropImageView view = show(photo);
        view.window.set(0, 0, 1, 1);
        view.rotateImage(90); // the window turns with the pixel under it
        assertEquals(photo.getPixel(0, 0), cropNow(view).getPixel(0, 0));

        // Setting the bitmap again puts the window back over the whole photo. The crop below
        // therefore covers every pixel, and the 3x2 photo comes back as 2x3.
        view.setImageBitmap(photo);
        view.setFlippedHorizontally(true);
        view.rotateImage(-90);
        // the editor's flip first, then a quarter turn back: the photo transposed
        Bitmap cropped = cropNow(view);
        assertEquals(h, cropped.getWidth());
        assertEquals(w, cropped.getHeight());
        for (int x = 0; x < h; x++) {
            for (int y = 0; y < w; y++) assertEquals(photo.getPixel(y, x), cropped.getPixel(x, y));
        }
    }
}
