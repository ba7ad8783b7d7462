/*
 * Sizes an image view to its drawable's aspect ratio, as large as fits inside the sizes carried by
 * the measure specs, and exposes that size. onMeasure stores the fitted width and height in fields
 * that getScaleSize reads. So getScaleSize returns zeros until a measure pass has run with a
 * drawable of nonzero intrinsic size, and it keeps the last fitted values when later passes fall
 * back to default measuring. onDraw logs and swallows any exception thrown by normal drawing.
 */
package com.hd.textonphoto.ui.customview.scaleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.LogUtils;

public class ScaleImageView extends AppCompatImageView {
    private int scaleH = 0;
    private int scaleW = 0;

    public ScaleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ScaleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScaleImageView(Context context) {
        super(context);
    }

    /**
     * Returns a new array on each call, width first and then height.
     */
    public int[] getScaleSize() {
        return new int[]{this.scaleW, this.scaleH};
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Fit the drawable's aspect ratio inside the measured bounds
            if (drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight()) {
                // Landscape or square drawables take the full available width, e.g. a 1000x500
                // drawable in 800 px gives 800x400.
                this.scaleW = MeasureSpec.getSize(widthMeasureSpec);
                // Integer division truncates, so the derived side can be up to a pixel short of
                // the exact ratio.
                this.scaleH = (this.scaleW * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                // Those that come out too tall at full width are refit to the height.
                if (this.scaleH > MeasureSpec.getSize(heightMeasureSpec)) {
                    this.scaleH = MeasureSpec.getSize(heightMeasureSpec);
                    this.scaleW = (this.scaleH * drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
                }
            } else {
                // Portrait drawables start from the full height, e.g. 500x1000 in 800x600 bounds
                // gives 300x600, while in 200x600 bounds the width 300 overflows and is refit to
                // 200x400.
                this.scaleH = MeasureSpec.getSize(heightMeasureSpec);
                this.scaleW = (this.scaleH * drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
                if (this.scaleW > MeasureSpec.getSize(widthMeasureSpec)) {
                    this.scaleW = MeasureSpec.getSize(widthMeasureSpec);
                    this.scaleH = (this.scaleW * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                }
            }
            setMeasuredDimension(this.scaleW, this.scaleH);
        }
    }
}
