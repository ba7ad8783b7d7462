/*
 * Tests of the filter screen and of the Filter colour transform. Each screen test writes a photo
 * with a red top half and a blue bottom half, then opens FilterActivity on it. Tapping a list
 * position previews that filter, and Done writes the result over the main photo for the editor. A
 * pro filter starts the purchase screen until the user has paid. apply runs one Filter on a
 * one-row bitmap so that single-pixel results can be checked.
 */
package com.hd.textonphoto.ui.filter;

import static com.hd.textonphoto.TestSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * These are adapter positions in the list of nine filters.
     */
    private static final int GRAY = 1, INVERT = 3, NOIR = 8;

    private ActivityController<FilterActivity> filter;

    @After
    public void close() {
        if (filter != null) filter.destroy();
    }

    private FilterActivity openFilter(Intent intent) throws Exception {
        writePhoto(Color.RED, Color.BLUE);
        filter = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        shown(filter.get().ivPhoto);
        return filter.get();
    }

    @Test
    public void tapPreviewsTheFilter() throws Exception {
        FilterActivity activity = openFilter(new Intent());
        assertEquals(9, activity.rvFilter.getAdapter().getItemCount());

        tap(activity.rvFilter, GRAY);

        // Gray of pure red is 0.213 * 255 = 54.3, shown as 54. Gray of pure blue is 0.072 * 255 =
        // 18.4, shown as 18.
        assertEquals(Color.rgb(54, 54, 54), shown(activity.ivPhoto).getPixel(500, 10));
        assertEquals(Color.rgb(18, 18, 18), shown(activity.ivPhoto).getPixel(500, 990));
    }

    @Test
    public void doneWritesTheFilteredPhotoForTheEditor() throws Exception {
        ActivityController<MainActivity> editor = openEditor();
        tap(editor.get().findViewById(R.id.rvBottomBar), 4);
        FilterActivity activity = openFilter(shadowOf(editor.get()).getNextStartedActivity());

        tap(activity.rvFilter, INVERT);
        activity.findViewById(R.id.btnDone).performClick();
        idle();

        assertTrue(activity.isFinishing());
        // Inverting red gives cyan and inverting blue gives yellow, both in the file and, once
        // reloaded, in the editor.
        assertEquals(Color.CYAN, readPhoto().getPixel(500, 10));
        assertEquals(Color.YELLOW, readPhoto().getPixel(500, 990));
        ImageView photo = editor.get().findViewById(R.id.imageView);
        idleUntil(() -> shown(photo).getPixel(500, 10) == Color.CYAN);
        editor.destroy();
    }

    @Test
    public void proFilterIsSoldToUnpaidAndAppliedForPaid() throws Exception {
        FilterActivity activity = openFilter(new Intent());

        tap(activity.rvFilter, NOIR);
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The unpaid tap leaves the preview unfiltered.
        assertEquals(Color.RED, shown(activity.ivPhoto).getPixel(500, 10));

        activity.dataManager.savePurchased(true);
        tap(activity.rvFilter, NOIR);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Color.rgb(18, 18, 18), shown(activity.ivPhoto).getPixel(500, 10));
    }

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
        // With all factors at 1 and no inversion, a pixel is left unchanged, alpha included.
        assertEquals(a, apply(new Filter("Original", 1, 1, 1, 1, 1, false), a, b)[0]);
        // gray: luminance weights 0.213, 0.715, 0.072
        int gray = Math.round(0.213f * 200 + 0.715f * 100 + 0.072f * 50);
        assertEquals(Color.argb(128, gray, gray, gray), apply(new Filter("Gray", 0, 1, 1, 1, 1, false), a, b)[0]);
        int[] inverted = apply(new Filter("Invert", 1, 1, 1, 1, -1, false), a, b);
        // Inversion subtracts each channel from 255: 255 - 200 = 55, 255 - 100 = 155, 255 - 50 =
        // 205. Alpha stays 128.
        assertEquals(Color.argb(128, 55, 155, 205), inverted[0]);
        assertEquals(Color.rgb(5, 245, 255), inverted[1]);
        // channels are scaled and clamped to 0..255
        int[] warm = apply(new Filter("Warm", 1, 1.1f, 1, 0.85f, 1, false), a, b);
        // For a, 200 * 1.1 = 220 and 50 * 0.85 = 42.5, rounded to 43. For b, 250 * 1.1 = 275,
        // which is clamped to 255.
        assertEquals(Color.argb(128, 220, 100, 43), warm[0]);
        assertEquals(Color.rgb(255, 10, 0), warm[1]);
    }
}
