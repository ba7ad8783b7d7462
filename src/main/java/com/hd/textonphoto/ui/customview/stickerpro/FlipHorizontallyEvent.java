package com.hd.textonphoto.ui.customview.stickerpro;

/** Mirrors the current sticker left to right. */
public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return StickerView.FLIP_HORIZONTALLY;
    }
}
