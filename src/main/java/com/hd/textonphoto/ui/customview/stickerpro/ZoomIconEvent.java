/*
 * Handles touches on a sticker's zoom handle: dragging scales and rotates the current sticker
 * through StickerView, and lifting the finger reports the finished zoom to the operation listener.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Nothing is reported when no sticker is current or no listener is set.
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null && stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(sticker);
        }
    }
}
