/*
 * Tests of StickerView and TextSticker on a plain 200x100 view. Stickers are added, picked by
 * touch, flipped and removed, and a text sticker's size, background, stroke and shadow settings
 * are read back. tap sends a down and an up at one point and reports whether the down was
 * consumed, which is how a miss is told from a hit.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import static org.junit.Assert.*;

import android.graphics.Color;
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

    private static BackgroundDrawable box(int width, int height) {
        BackgroundDrawable box = new BackgroundDrawable();
        box.setSize(width, height);
        return box;
    }

    private static TextSticker textSticker(int width, int height) {
        return new TextSticker(RuntimeEnvironment.getApplication(), box(width, height));
    }

    private boolean tap(float x, float y) {
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return taken;
    }

    @Test
    public void addSelectFlipAndDelete() {
        // measure and layout give the view its 200x100 size before any sticker is added, because a
        // new sticker is scaled and centred against the view. The 20x10 sticker ends up 100 wide,
        // a factor of five.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        view.setShowIcons(false);
        TextSticker first = textSticker(20, 10);
        TextSticker second = textSticker(10, 10);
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

    @Test
    public void textLayoutFitsTheBoxAndKeepsItsCentre() {
        // With a 300x300 box the text reaches the 30 px cap set by setMaxTextSize.
        TextSticker sticker = textSticker(300, 300).setText("Hello").setMaxTextSize(30).resizeText();
        assertEquals(30, sticker.getRealTextSize(), 0);
        // Moving the sticker first makes the centre check below meaningful: the resize must keep a
        // centre that is away from the origin.
        sticker.getMatrix().postTranslate(50, 20);
        PointF centre = sticker.getMappedCenterPoint();

        // Robolectric gives a line 41 px: a lower box shrinks the text to the least size
        sticker.setBackgroundDrawableFirst(box(100, 20)).resizeText();
        assertEquals(6, sticker.getRealTextSize(), 0);
        // The sticker takes the width of the new 100x20 box. After setBackgroundDrawableFirst,
        // getBackgroundDrawable still reports no background.
        assertEquals(100, sticker.getWidth());
        assertEquals(centre, sticker.getMappedCenterPoint());
        assertNull(sticker.getBackgroundDrawable());
    }

    @Test
    public void textBackgroundStrokeAndShadowState() {
        TextSticker sticker = textSticker(100, 40);
        BackgroundDrawable background = box(120, 60);
        // Setters return the sticker so calls can be chained, and the sticker's height follows the
        // 60 px box.
        assertSame(sticker, sticker.setBackgroundDrawable(background));
        assertSame(background, sticker.getBackgroundDrawable());
        assertEquals(60, sticker.getHeight());

        sticker.setAlpha(100).setStroke(4, Color.BLUE, Color.RED);
        assertEquals(100, sticker.getTextPaint().getAlpha());
        // The paint's alpha is 100 after setAlpha, so the colour is compared with its alpha forced
        // to 0xff.
        assertEquals(Color.RED, sticker.getTextPaint().getColor() | 0xff000000);
        assertEquals(Color.BLUE, sticker.getStrokeColor());
        assertEquals(4, sticker.getStrokeWidth(), 0);
        sticker.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
        assertEquals(1.5f, sticker.getShadowDxDy(), 0);
        assertEquals(Color.BLACK, sticker.getShadowColor());
    }
}
