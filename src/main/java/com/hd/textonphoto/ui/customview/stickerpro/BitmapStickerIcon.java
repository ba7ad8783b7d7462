/*
 * Draws a round control at one corner of the current sticker and hit-tests touches against it.
 * StickerView calls place with that corner's screen point and a radius before it draws the icon or
 * tests a touch. While the icon is grabbed, StickerView runs the attached StickerIconEvent.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/** A control at a corner of the current sticker: position 0..3 as in getMappedBoundPoints. */
public class BitmapStickerIcon extends DrawableSticker {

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

    void place(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /**
     * A touch counts when it lies within the radius of the placed point; an icon that was never
     * placed has radius 0 and is never hit.
     */
    boolean isTouched(float x, float y) {
        return radius > 0 && Math.hypot(x - this.x, y - this.y) <= radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (radius <= 0) return;
        // Unlike other stickers, the icon ignores its own matrix and is drawn as a square of side
        // 2 * radius around the placed point, e.g. (100, 50) at radius 14 gives bounds 86, 36,
        // 114, 64.
        getDrawable().setBounds(Math.round(x - radius), Math.round(y - radius),
                Math.round(x + radius), Math.round(y + radius));
        getDrawable().draw(canvas);
    }
}
