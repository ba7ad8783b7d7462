package com.hd.textonphoto.ui.customview.scaleimageview;

public interface OnZoomLayoutListener {

    /** 0 when the step was skipped. */
    void onScale(float scaleFactor);

    /** The last applied factor, or 0 if that step was skipped. */
    void onScaleFinished(float scaleFactor);

    void onTouchDown();

    void onTouchUp();

    void onZoomLayoutScale(float scale);
}
