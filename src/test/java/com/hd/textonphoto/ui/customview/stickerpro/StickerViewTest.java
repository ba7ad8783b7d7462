package com.hd.textonphoto.ui.customview.stickerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private final StickerView view = new StickerView(RuntimeEnvironment.getApplication());

    private boolean tap(float x, float y) {
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return taken;
    }

    @Test
    public void addSelectFlipAndDelete() {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        view.setShowIcons(false);
        TextSticker first = new TextSticker(RuntimeEnvironment.getApplication(), TextStickerTest.box(20, 10));
        TextSticker second = new TextSticker(RuntimeEnvironment.getApplication(), TextStickerTest.box(10, 10));
        view.addSticker(first).addSticker(second);
        // in the middle, half the view
        assertEquals(new PointF(100, 50), first.getMappedCenterPoint());
        assertEquals(100, first.getMappedBoundPoints()[2] - first.getMappedBoundPoints()[0], 0.01);
        assertSame(second, view.getCurrentSticker());

        assertTrue(tap(60, 50)); // only the first, wider one is there
        assertSame(first, view.getCurrentSticker());
        assertTrue(tap(100, 50)); // the topmost of the two
        assertSame(second, view.getCurrentSticker());
        assertFalse(tap(5, 5)); // nothing there: left to the parent, the current one stays
        assertSame(second, view.getCurrentSticker());

        view.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
        assertTrue(second.isFlippedHorizontally());
        assertEquals(new PointF(100, 50), second.getMappedCenterPoint());
        assertEquals(0, second.getCurrentAngle(), 0.01);

        assertTrue(view.removeCurrentSticker());
        assertNull(view.getCurrentSticker());
        assertTrue(tap(100, 50));
        assertSame(first, view.getCurrentSticker());
    }
}
