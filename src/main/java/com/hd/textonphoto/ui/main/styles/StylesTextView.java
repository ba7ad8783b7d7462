/*
 * Text view that can draw an outline. When a stroke width above zero is set, onDraw first paints
 * the text layout as strokes in the stroke colour. It then sets the paint back to fill style and
 * the text colour, so the normal draw paints the fill on top of the outline.
 */
package com.hd.textonphoto.ui.main.styles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StylesTextView extends AppCompatTextView {

    private int strokeWidth;
    private int strokeColor;
    /**
     * Kept here because the stroke pass overwrites the colour of the shared paint.
     */
    private int mTextColor;

    public StylesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextColor = getCurrentTextColor();
    }

    public void setStroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    public void setmTextColor(int color) {
        mTextColor = color;
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The layout can be null before the first measure, when there is no text to outline yet.
        if (strokeWidth > 0 && layout != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Total padding includes the offset that the vertical gravity adds, as TextView draws it.
            canvas.translate(getCompoundPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // The paint is shared with the normal text draw, so its style has to go back to FILL
            // before super.onDraw.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mTextColor);
        }
        super.onDraw(canvas);
    }
}
