/*
 * Builds a named colour filter as a 4x5 colour matrix once, in the constructor, then applies it
 * pixel by pixel to a bitmap. The result is a new ARGB_8888 bitmap, and the input bitmap is only
 * read.
 */
package com.hd.textonphoto.ui.filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;

public class Filter {

    private final String name;
    private final float[] matrix;
    private final boolean pro;

    /** Desaturates, scales red, green and blue, sets contrast around mid grey (-1 inverts). */
    public Filter(String name, float saturation, float red, float green, float blue, float contrast, boolean pro) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        // The offset keeps mid grey fixed: 127.5 × c + 127.5 × (1 − c) = 127.5. With contrast -1
        // the offset is 255 and the coefficient is -1, so red 200 becomes 55.
        float offset = 127.5f * (1 - contrast);
        // postConcat makes this scaling and contrast step run after the saturation step.
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                red * contrast, 0, 0, 0, offset,
                0, green * contrast, 0, 0, offset,
                0, 0, blue * contrast, 0, offset,
                0, 0, 0, 1, 0}));
        this.name = name;
        // getArray returns the 20 values row by row, so the red, green, blue and alpha rows start
        // at indices 0, 5, 10 and 15, as apply reads them.
        this.matrix = colorMatrix.getArray();
        this.pro = pro;
    }

    public String getName() {
        return name;
    }

    public boolean isPro() {
        return pro;
    }

    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c), a = Color.alpha(c);
            pixels[i] = Color.argb(channel(15, r, g, b, a), channel(0, r, g, b, a),
                    channel(5, r, g, b, a), channel(10, r, g, b, a));
        }
        Bitmap filtered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        filtered.setPixels(pixels, 0, width, 0, 0, width, height);
        return filtered;
    }

    private int channel(int row, int r, int g, int b, int a) {
        float value = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3] * a + matrix[row + 4];
        // Rounds, then clamps to 0..255. With contrast 1.5, red 200 gives 236.25 and becomes 236,
        // while red 250 gives 311.25 and is clamped to 255.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
