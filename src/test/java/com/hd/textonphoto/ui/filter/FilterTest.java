package com.hd.textonphoto.ui.filter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private static int[] apply(Filter filter, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(colors.length, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colors, 0, colors.length, 0, 0, colors.length, 1);
        Bitmap filtered = filter.apply(bitmap);
        int[] out = new int[colors.length];
        filtered.getPixels(out, 0, colors.length, 0, 0, colors.length, 1);
        return out;
    }

    @Test
    public void matrixIsAppliedToEachPixelKeepingAlpha() {
        int a = Color.argb(128, 200, 100, 50), b = Color.rgb(250, 10, 0);
        assertEquals(a, apply(new Filter("Original", 1, 1, 1, 1, 1, false), a, b)[0]);
        // gray: luminance weights 0.213, 0.715, 0.072
        int gray = Math.round(0.213f * 200 + 0.715f * 100 + 0.072f * 50);
        assertEquals(Color.argb(128, gray, gray, gray), apply(new Filter("Gray", 0, 1, 1, 1, 1, false), a, b)[0]);
        int[] inverted = apply(new Filter("Invert", 1, 1, 1, 1, -1, false), a, b);
        assertEquals(Color.argb(128, 55, 155, 205), inverted[0]);
        assertEquals(Color.rgb(5, 245, 255), inverted[1]);
        // channels are scaled and clamped to 0..255
        int[] warm = apply(new Filter("Warm", 1, 1.1f, 1, 0.85f, 1, false), a, b);
        assertEquals(Color.argb(128, 220, 100, 43), warm[0]);
        assertEquals(Color.rgb(255, 10, 0), warm[1]);
    }
}
