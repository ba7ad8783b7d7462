/*
 * Returns a new ARGB_8888 copy of the bitmap in which each pixel whose centre lies outside the
 * inscribed ellipse is set to 0, which is fully transparent. For example, in a 4x4 bitmap the
 * corner pixel (0,0) gives dx = dy = -0.75; the sum 1.125 is above 1, so it is cleared.
 */
package com.hd.textonphoto.ui.customview.imagecropper;

import android.graphics.Bitmap;

public final class CropImage {

    private CropImage() {
    }

    public static Bitmap toOvalBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float rx = width / 2f;
        float ry = height / 2f;
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f - ry) / ry;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - rx) / rx;
                if (dx * dx + dy * dy > 1f) pixels[y * width + x] = 0;
            }
        }
        Bitmap oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        oval.setPixels(pixels, 0, width, 0, 0, width, height);
        return oval;
    }
}
