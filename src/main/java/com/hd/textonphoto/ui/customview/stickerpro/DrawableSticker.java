/*
 * A sticker that paints one Drawable at its intrinsic size, placed on the view by the sticker's
 * matrix.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class DrawableSticker extends Sticker {

    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Saving and restoring the canvas keeps this matrix from affecting the stickers and
        // controls drawn after this one.
        canvas.save();
        canvas.concat(getMatrix());
        // The bounds are set on every draw, so the drawable fills the frame the matrix maps, even
        // after setDrawable swaps it.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public void release() {
        super.release();
        // After release the sticker must not be drawn or measured, since its drawable is gone.
        drawable = null;
    }
}
