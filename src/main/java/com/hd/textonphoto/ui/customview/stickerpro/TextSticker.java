/*
 * Paints text in a box whose size comes from a drawable's intrinsic size, optionally over a
 * BackgroundDrawable and with an outline under the fill. Changes to the text, alignment, maximum
 * size, line limit or box size take effect only when resizeText rebuilds the StaticLayout.
 * resizeText shrinks the text from the maximum size until it fits the box height and the line
 * limit. Before the first resizeText, draw shows only the background. When the drawable changes
 * size, the box keeps its centre on screen.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Text in a box sized by its drawable; resizeText fits it to the box and the line count. */
public class TextSticker extends Sticker {

    /**
     * The floor of the shrink loop; resizeText stops here even if the text still does not fit.
     */
    private static final float MIN_TEXT_SIZE = 6f;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private BackgroundDrawable backgroundDrawable;
    private StaticLayout staticLayout;
    private CharSequence text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSize = 30f;
    /**
     * The maximum number of lines; setLine keeps it at 1 or more.
     */
    private int line = 1;
    /**
     * The box size is kept apart from the drawable's, so syncSize can tell how much it changed.
     */
    private int width;
    private int height;
    private float strokeWidth;
    private int strokeColor;
    private float shadowDx;
    private int shadowColor;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean strike;

    public TextSticker(@NonNull Context context, @NonNull Drawable drawable) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        textPaint.setTextSize(maxTextSize);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (backgroundDrawable != null) {
            // The background is stretched to fill the box, whatever size it was given.
            backgroundDrawable.setBounds(0, 0, width, height);
            backgroundDrawable.draw(canvas);
        }
        if (staticLayout != null) {
            // Centres the text block in the box vertically: a 120 px box with a 40 px layout
            // shifts it down by 40.
            canvas.translate(0, (height - staticLayout.getHeight()) / 2f);
            if (strokeWidth > 0 && strokeColor != 0) {
                // The outline goes under the fill, with the text's alpha.
                int color = textPaint.getColor();
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(strokeColor);
                // The outline's alpha is the product of both alphas: stroke alpha 255 with text
                // alpha 128 gives 255 * 128 / 255 = 128.
                textPaint.setAlpha(Color.alpha(strokeColor) * Color.alpha(color) / 255);
                staticLayout.draw(canvas);
                // The style and colour are restored for the fill pass, and the restored colour
                // brings back the text alpha. The stroke width stays set but has no effect in FILL
                // style.
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(color);
            }
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }

    public TextSticker resizeText() {
        // The box size is synced first, so the layout wraps at the current width.
        syncSize();
        float size = maxTextSize;
        staticLayout = buildLayout(size);
        // Shrinks the size by 1 per pass until both the height and the line count fit. With a
        // maximum of 30 in a box that fits at 24, it builds layouts from 30 down to 24, seven in
        // all.
        while (size > MIN_TEXT_SIZE
                && (staticLayout.getHeight() > height || staticLayout.getLineCount() > line)) {
            // max makes the last try exactly 6 when the size is fractional, e.g. 6.5 goes to 6.
            size = Math.max(MIN_TEXT_SIZE, size - 1);
            staticLayout = buildLayout(size);
        }
        return this;
    }

    private StaticLayout buildLayout(float textSize) {
        textPaint.setTextSize(textSize);
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(width, 1))
                .setAlignment(alignment)
                .setIncludePad(true)
                .build();
    }

    /** Adopts the drawable's size, keeping the box's centre in place. */
    private void syncSize() {
        int newWidth = drawable.getIntrinsicWidth();
        int newHeight = drawable.getIntrinsicHeight();
        if (newWidth == width && newHeight == height) return;
        // Shifts the local origin by half the size change, so the box's centre stays at the same
        // screen point. Growing from 100 to 140 wide moves the origin 20 to the left in local
        // units.
        getMatrix().preTranslate((width - newWidth) / 2f, (height - newHeight) / 2f);
        width = newWidth;
        height = newHeight;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        syncSize();
        return this;
    }

    /** Sizes the box without showing a background. */
    public TextSticker setBackgroundDrawableFirst(@NonNull BackgroundDrawable drawable) {
        // Only the drawable is replaced; backgroundDrawable is left as it was.
        return setDrawable(drawable);
    }

    public TextSticker setBackgroundDrawable(@NonNull BackgroundDrawable drawable) {
        backgroundDrawable = drawable;
        // The same object serves as both the painted background and the source of the box size.
        return setDrawable(drawable);
    }

    @Nullable
    public BackgroundDrawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /** Text alpha; the outline follows it, the background does not. */
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    @NonNull
    public TextPaint getTextPaint() {
        return textPaint;
    }

    public float getRealTextSize() {
        return textPaint.getTextSize();
    }

    public TextSticker setText(@Nullable CharSequence text) {
        // A null text becomes empty, so text.length() in buildLayout stays valid.
        this.text = text == null ? "" : text;
        return this;
    }

    @NonNull
    public CharSequence getText() {
        return text;
    }

    public TextSticker setTextAlign(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        return this;
    }

    public TextSticker setLine(int line) {
        // Counts below 1 are raised to 1, so resizeText always allows at least one line.
        this.line = Math.max(line, 1);
        return this;
    }

    public int getLine() {
        return line;
    }

    public TextSticker setTextColor(int color) {
        // The new colour's alpha is discarded, so the alpha set by setAlpha survives a colour
        // change.
        int alpha = textPaint.getAlpha();
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        return this;
    }

    public TextSticker setTypeface(@Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    /**
     * textColor goes through setTextColor, so its alpha is ignored as well.
     */
    public TextSticker setStroke(float strokeWidth, int strokeColor, int textColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        return setTextColor(textColor);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public TextSticker setShadowLayer(float radius, float dx, float dy, int color) {
        // Only dx and the colour are stored here; radius and dy are kept only in the paint, which
        // applies the shadow to both the outline and the fill.
        shadowDx = dx;
        shadowColor = color;
        textPaint.setShadowLayer(radius, dx, dy, color);
        return this;
    }

    /** The shadow offset; the editor sets x and y alike. */
    public float getShadowDxDy() {
        return shadowDx;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public boolean getBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean getItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean getUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean getStrike() {
        return strike;
    }

    public void setStrike(boolean strike) {
        this.strike = strike;
    }

    @Override
    public void release() {
        super.release();
        // After release, draw paints nothing, and resizeText needs a drawable to be set again
        // first.
        drawable = null;
        backgroundDrawable = null;
        staticLayout = null;
    }
}
