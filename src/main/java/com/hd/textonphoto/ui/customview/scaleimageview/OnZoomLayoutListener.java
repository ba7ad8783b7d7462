package com.hd.textonphoto.ui.customview.scaleimageview;

/**
 * Callbacks of {@link ZoomLayout}: pinch progress, the end of a pinch, touch down/up on the layout
 * and the clamped scale it now applies to its child.
 */
public interface OnZoomLayoutListener {

    /** The factor just applied, or 0 when this step was skipped. */
    void onScale(float scaleFactor);

    /** The last applied factor when the pinch ends, or 0 if the last step was skipped. */
    void onScaleFinished(float scaleFactor);

    void onTouchDown();

    void onTouchUp();

    /** The layout's total scale, between ZoomLayout.MIN_ZOOM and MAX_ZOOM. */
    void onZoomLayoutScale(float scale);
}
