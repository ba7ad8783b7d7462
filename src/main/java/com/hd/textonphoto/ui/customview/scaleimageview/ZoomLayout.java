/*
 * Lets a user pinch-zoom and drag the first child of this frame layout, applying the result as
 * that child's scale and translation. The touch listener set up in init keeps a mode: a one-finger
 * DOWN while zoomed in starts DRAG, and a second pointer switches to ZOOM. Every event also goes
 * to a ScaleGestureDetector, whose onScale callback multiplies scale within 1 to 8. After each
 * event in DRAG or ZOOM, calculator clamps dx and dy so the child keeps covering the layout, then
 * writes scale and translation onto the child. prevDx and prevDy hold the offset at the last
 * finger lift, so the next drag continues from there.
 */
package com.hd.textonphoto.ui.customview.scaleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    public static final float MAX_ZOOM = 8.0f;
    public static final float MIN_ZOOM = 1.0f;
    private static final String TAG = "ZoomLayout";
    public float dx = 0;
    public float dy = 0;
    public boolean isEnableTouch = true;
    private OnZoomLayoutListener mListener;
    private float lastScaleFactor = 0f;
    public Mode mode = Mode.NONE;
    public float prevDx = 0;
    public float prevDy = 0;
    /**
     * onScale keeps this within MIN_ZOOM to MAX_ZOOM, but setLastScale writes it unchecked.
     */
    public float scale = 1f;
    public float startX = 0;
    public float startY = 0;

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }


    public ZoomLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With touch disabled, every event is consumed and no state changes, so neither
                // the drag logic nor the gesture detector reacts.
                if (!isEnableTouch) {
                    return true;
                }
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        setTouch(1);
                        Log.i(TAG, "DOWN");
                        // At scale 1 the clamp in calculator allows no translation, so a drag only
                        // starts when zoomed in.
                        if (scale > MIN_ZOOM) {
                            mode = Mode.DRAG;
                            // Storing the finger position minus the saved offset makes MOVE's dx
                            // equal that offset plus the finger's travel, e.g. prevDx 50 and DOWN
                            // at x 200 give startX 150, and a move to 230 gives dx 80.
                            startX = motionEvent.getX() - prevDx;
                            startY = motionEvent.getY() - prevDy;
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "UP");
                        setTouch(2);
                        mode = Mode.NONE;
                        // Saving the offset here is what lets the next drag resume from where this
                        // one ended.
                        prevDx = dx;
                        prevDy = dy;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = motionEvent.getX() - startX;
                            dy = motionEvent.getY() - startY;
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = Mode.ZOOM;
                        break;
                    // Lifting one of two fingers leaves NONE, so the remaining finger does not
                    // drag until a fresh DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.NONE;
                        break;
                }
                // The detector sees every event after the mode update, so onScale may change scale
                // before calculator runs below.
                scaleGestureDetector.onTouchEvent(motionEvent);
                if (((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM)) {
                    calculator();
                }
                return true;
            }
        });
    }

    public void applyScaleAndTranslation() {
        View child = child();
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationX(dx);
        child.setTranslationY(dy);
    }

    public void calculator() {
        // Keeps an enclosing parent from taking over the gesture once a drag or zoom is under way.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Clamp the translation so the scaled child never leaves its bounds
        float width = child().getWidth() - child().getWidth() / scale;
        float maxDx = (width / 2.0f) * scale;
        float height = child().getHeight() - child().getHeight() / scale;
        float maxDy = (height / 2.0f) * scale;
        this.dx = Math.min(Math.max(this.dx, -maxDx), maxDx);
        this.dy = Math.min(Math.max(this.dy, -maxDy), maxDy);
        Log.i(TAG, "Width: " + child().getWidth() + ", scale " + this.scale + ", dx " + this.dx + ", max " + maxDx);
        applyScaleAndTranslation();
    }

    public View child() {
        return getChildAt(0);
    }

    public float getDx() {
        return this.dx;
    }

    public float getDy() {
        return this.dy;
    }


    public float getPrevDx() {
        return this.prevDx;
    }

    public float getPrevDy() {
        return this.prevDy;
    }

    public boolean isEnableTouch() {
        return this.isEnableTouch;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        Log.i(TAG, "onScale" + scaleFactor);
        // A factor with the same sign as the last accepted one, or the first one after a reset, is
        // applied and clamped, e.g. scale 7.5 times 1.2 gives 9, clamped to 8; otherwise
        // lastScaleFactor returns to 0.
        if (this.lastScaleFactor == 0.0f || Math.signum(scaleFactor) == Math.signum(this.lastScaleFactor)) {
            this.scale *= scaleFactor;
            this.scale = Math.max(MIN_ZOOM, Math.min(this.scale, MAX_ZOOM));
            if (this.mListener != null) {
                this.mListener.onZoomLayoutScale(this.scale);
            }
            this.lastScaleFactor = scaleFactor;
        } else {
            this.lastScaleFactor = 0.0f;
        }
        if (this.mListener != null) {
            // The listener's onScale gets the accepted factor or 0, not the resulting scale, which
            // goes to onZoomLayoutScale instead.
            this.mListener.onScale(this.lastScaleFactor);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Log.i(TAG, "onScaleBegin");
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Log.i(TAG, "onScaleEnd");
        if (this.mListener != null) {
            this.mListener.onScaleFinished(this.lastScaleFactor);
        }
    }

    /**
     * Returns both the child and the stored state to unzoomed and untranslated; setDxDy also
     * clears the saved offsets, so the next drag starts from the origin.
     */
    public void reset() {
        View child = child();
        child.setScaleX(MIN_ZOOM);
        child.setScaleY(MIN_ZOOM);
        child.setTranslationX(-0.0f);
        child.setTranslationY(-0.0f);
        setLastScale(MIN_ZOOM);
        setDxDy(-0.0f, 0.0f);
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    /**
     * Unlike setDx and setDy, this also sets the saved offsets that the next DOWN starts a drag
     * from. None of these setters touch the child until calculator or applyScaleAndTranslation
     * runs.
     */
    public void setDxDy(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
        this.prevDx = dx;
        this.prevDy = dy;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.isEnableTouch = enableTouch;
    }

    public void setLastScale(float scale) {
        this.scale = scale;
    }

    public void setListener(OnZoomLayoutListener zoomLayoutListener) {
        this.mListener = zoomLayoutListener;
    }

    /**
     * 1 reports a touch down and 2 a touch up; other values, or no listener, do nothing.
     */
    public void setTouch(int touchState) {
        if (this.mListener != null) {
            if (touchState == 1) {
                this.mListener.onTouchDown();
            } else if (touchState == 2) {
                this.mListener.onTouchUp();
            }
        }
    }

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }
}
