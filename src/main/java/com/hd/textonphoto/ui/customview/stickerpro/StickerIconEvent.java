/*
 * Receives the down, the moves and the lift of a touch gesture that starts on its icon in
 * StickerView.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
