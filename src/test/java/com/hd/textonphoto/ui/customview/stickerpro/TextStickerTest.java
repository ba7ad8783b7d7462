package com.hd.textonphoto.ui.customview.stickerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

    static BackgroundDrawable box(int width, int height) {
        BackgroundDrawable box = new BackgroundDrawable();
        box.setSize(width, height);
        return box;
    }

    @Test
    public void layoutFitsTheBoxAndKeepsItsCentre() {
        TextSticker sticker = new TextSticker(RuntimeEnvironment.getApplication(), box(300, 300))
                .setText("Hello").setMaxTextSize(30).resizeText();
        assertEquals(30, sticker.getRealTextSize(), 0);
        sticker.getMatrix().postTranslate(50, 20);
        PointF centre = sticker.getMappedCenterPoint();

        // Robolectric gives a line 41 px: a lower box shrinks the text to the least size
        sticker.setBackgroundDrawableFirst(box(100, 20)).resizeText();
        assertEquals(6, sticker.getRealTextSize(), 0);
        assertEquals(100, sticker.getWidth());
        assertEquals(centre, sticker.getMappedCenterPoint());
        assertNull(sticker.getBackgroundDrawable());
    }

    @Test
    public void backgroundStrokeAndShadowState() {
        TextSticker sticker = new TextSticker(RuntimeEnvironment.getApplication(), box(100, 40));
        BackgroundDrawable background = box(120, 60);
        assertSame(sticker, sticker.setBackgroundDrawable(background));
        assertSame(background, sticker.getBackgroundDrawable());
        assertEquals(60, sticker.getHeight());

        sticker.setAlpha(100).setStroke(4, Color.BLUE, Color.RED);
        assertEquals(100, sticker.getTextPaint().getAlpha());
        assertEquals(Color.RED, sticker.getTextPaint().getColor() | 0xff000000);
        assertEquals(Color.BLUE, sticker.getStrokeColor());
        assertEquals(4, sticker.getStrokeWidth(), 0);
        sticker.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
        assertEquals(1.5f, sticker.getShadowDxDy(), 0);
        assertEquals(Color.BLACK, sticker.getShadowColor());
    }
}
