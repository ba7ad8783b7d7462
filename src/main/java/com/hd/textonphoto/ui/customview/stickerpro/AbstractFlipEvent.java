/*
 * Base icon handler that does nothing on press or drag and flips the current sticker when the
 * finger lifts.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.view.MotionEvent;

public abstract class AbstractFlipEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    /**
     * Subclasses return the direction value passed to flipCurrentSticker.
     */
    protected abstract int getFlipDirection();
}
