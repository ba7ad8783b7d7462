/*
 * Reports StickerView.FLIP_HORIZONTALLY, the bit that mirrors a sticker's x axis, as its flip
 * direction.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return StickerView.FLIP_HORIZONTALLY;
    }
}
