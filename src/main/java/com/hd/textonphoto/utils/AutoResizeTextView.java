/*
 * Shrinks a single-line TextView's text size until the text fits its width. The starting size is
 * the one set when the view was inflated.
 */
package com.hd.textonphoto.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {

    /**
     * A pixel size, since it is compared with sizes in px.
     */
    private static final float MIN_TEXT_SIZE = 8;
    private float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated size in pixels becomes the upper bound for every later fit.
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth is 0 before layout, and fitText returns early in that case.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // maxTextSize is still 0 if this runs before the constructor body has set it.
        if (available <= 0 || maxTextSize == 0) return;
        // Each fit starts again from the largest size, so shorter text can grow back.
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // For example, at 40px the text is 250px wide and 200px is available; the loop steps down
        // 1px at a time until it fits, and it stops at 8px even if the text is still too wide.
        while (size > MIN_TEXT_SIZE && getPaint().measureText(getText().toString()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
