package com.hd.textonphoto.ui.customview.stickerpro;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A control drawn at one corner of the current sticker. The position says which corner; the
 * event says what a touch on it does.
 */
public class BitmapStickerIcon extends DrawableSticker {

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final int position;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;
    private float radius;

    public BitmapStickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Places the icon as a square of the given radius centred on the view point (x, y). */
    void place(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /** Whether (x, y) lies within the icon's circle, as last placed. */
    boolean isTouched(float x, float y) {
        return radius > 0 && Math.hypot(x - this.x, y - this.y) <= radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (radius <= 0) return;
        getDrawable().setBounds(Math.round(x - radius), Math.round(y - radius),
                Math.round(x + radius), Math.round(y + radius));
        getDrawable().draw(canvas);
    }
}
