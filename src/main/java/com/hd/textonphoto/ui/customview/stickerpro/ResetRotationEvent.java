/*
 * Icon handler that ignores press and drag and, when the finger lifts, resets rotation through the
 * StickerView's resetTextRotation.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.view.MotionEvent;

public class ResetRotationEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.resetTextRotation();
    }
}
