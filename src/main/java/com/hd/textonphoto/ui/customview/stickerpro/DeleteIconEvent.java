/*
 * Icon handler that ignores press and drag and, when the finger lifts, removes the sticker
 * currently selected in the StickerView.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
