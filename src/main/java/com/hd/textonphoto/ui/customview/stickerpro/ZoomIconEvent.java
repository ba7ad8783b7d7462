package com.hd.textonphoto.ui.customview.stickerpro;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and turns the current sticker about its centre; releasing it reports
 * onStickerZoomFinished.
 */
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
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null && stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(sticker);
        }
    }
}
