/*
 * Draws an ArtWord as a sticker in three layers under the sticker's matrix: a filled rounded
 * background, the text drawable, then a rounded border. The ArtWord sets each layer's colour,
 * alpha and corner radius, in the constructor and again in setArtWord, and the drawable's
 * intrinsic size sets the sticker's size.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.hd.textonphoto.ui.main.ArtWord;

public class ArtWordSticker extends Sticker {

    private Drawable drawable;
    private ArtWord artWord;
    private Rect realBounds;
    private BackgroundDrawable bgDrawable;
    private BackgroundDrawable stroke;

    public ArtWordSticker(ArtWord artWord,@NonNull Drawable drawable) {
        this.artWord = artWord;
        this.drawable = drawable;
        // Set only here, from the drawable's intrinsic size, and draw places all three layers in
        // these bounds.
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
        bgDrawable = new BackgroundDrawable();
        bgDrawable.setColor(artWord.bgColor);
        bgDrawable.setAlpha(artWord.bgAlpha);
        bgDrawable.setCornerRadius(artWord.radius);
        stroke = new BackgroundDrawable();
        // The border takes the text alpha rather than bgAlpha, with stroke width 3.
        stroke.setAlpha(artWord.textAlpha);
        stroke.setStroke(3, artWord.borderColor);
        stroke.setCornerRadius(artWord.radius);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // save and restore keep the sticker's matrix from affecting later drawing on the shared
        // canvas.
        canvas.save();
        canvas.concat(getMatrix());
        // The drawing order sets the stacking: background at the bottom, text in the middle,
        // border on top.
        bgDrawable.setBounds(realBounds);
        bgDrawable.draw(canvas);
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        stroke.setBounds(realBounds);
        stroke.draw(canvas);
        canvas.restore();
    }

    public ArtWord getArtWord() {
        return artWord;
    }
    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public void release() {
        super.release();
        // After release, draw and the size getters need a new drawable from setDrawable.
        if (drawable != null) {
            drawable = null;
        }
    }
    public void setArtWord(ArtWord artWord) {
        this.artWord = artWord;
        // SRC_ATOP tints only the drawable's non-transparent pixels with textColor, so the glyph
        // shapes stay the same.
        drawable.setColorFilter(artWord.textColor, PorterDuff.Mode.SRC_ATOP);
        drawable.setAlpha(artWord.textAlpha);
        bgDrawable = new BackgroundDrawable();
        bgDrawable.setColor(artWord.bgColor);
        bgDrawable.setAlpha(artWord.bgAlpha);
        bgDrawable.setCornerRadius(artWord.radius);
        stroke = new BackgroundDrawable();
        stroke.setAlpha(artWord.textAlpha);
        stroke.setStroke(3,artWord.borderColor);
        stroke.setCornerRadius(artWord.radius);
    }
    @NonNull
    @Override
    public ArtWordSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public ArtWordSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Only the text layer changes; the background and border keep their ArtWord alphas.
        drawable.setAlpha(alpha);
        return this;
    }
}
