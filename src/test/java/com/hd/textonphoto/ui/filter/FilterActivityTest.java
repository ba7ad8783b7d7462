package com.hd.textonphoto.ui.filter;

import static com.hd.textonphoto.ui.EditorSteps.idle;
import static com.hd.textonphoto.ui.EditorSteps.idleUntil;
import static com.hd.textonphoto.ui.EditorSteps.readPhoto;
import static com.hd.textonphoto.ui.EditorSteps.shownPhoto;
import static com.hd.textonphoto.ui.EditorSteps.tapBar;
import static com.hd.textonphoto.ui.EditorSteps.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.hd.textonphoto.ui.main.MainActivity;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private static final int GRAY = 1, INVERT = 3, NOIR = 8;

    private ActivityController<FilterActivity> filter;

    private FilterActivity openFilter(Intent intent) throws Exception {
        writePhoto(Color.RED, Color.BLUE);
        filter = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        FilterActivity activity = filter.get();
        idleUntil(() -> shown(activity) != null);
        return activity;
    }

    private static Bitmap shown(FilterActivity activity) {
        BitmapDrawable drawable = (BitmapDrawable) activity.ivPhoto.getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private static void tapFilter(FilterActivity activity, int position) throws Exception {
        idle();
        activity.rvFilter.scrollToPosition(position);
        activity.rvFilter.layout(0, 0, 2000, activity.rvFilter.getHeight());
        activity.rvFilter.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapPreviewsTheFilter() throws Exception {
        FilterActivity activity = openFilter(new Intent());
        assertEquals(9, activity.rvFilter.getAdapter().getItemCount());
        assertEquals(Color.RED, shown(activity).getPixel(500, 10));

        tapFilter(activity, GRAY);

        assertEquals(Color.rgb(54, 54, 54), shown(activity).getPixel(500, 10));
        assertEquals(Color.rgb(18, 18, 18), shown(activity).getPixel(500, 990));
        filter.destroy();
    }

    @Test
    public void doneWritesTheFilteredPhotoForTheEditor() throws Exception {
        writePhoto(Color.RED, Color.BLUE);
        ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> shownPhoto(editor.get()) != null);
        tapBar(editor.get(), 4);
        FilterActivity activity = openFilter(shadowOf(editor.get()).getNextStartedActivity());

        tapFilter(activity, INVERT);
        idle();
        activity.findViewById(com.hd.textonphoto.R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Color.CYAN, readPhoto().getPixel(500, 10));
        assertEquals(Color.YELLOW, readPhoto().getPixel(500, 990));
        idleUntil(() -> shownPhoto(editor.get()).getPixel(500, 10) == Color.CYAN);
        filter.destroy();
        editor.destroy();
    }

    @Test
    public void proFilterIsSoldToUnpaidAndAppliedForPaid() throws Exception {
        FilterActivity activity = openFilter(new Intent());

        tapFilter(activity, NOIR);
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Color.RED, shown(activity).getPixel(500, 10));

        activity.dataManager.savePurchased(true);
        tapFilter(activity, NOIR);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Color.rgb(18, 18, 18), shown(activity).getPixel(500, 10));
        filter.destroy();
    }
}
