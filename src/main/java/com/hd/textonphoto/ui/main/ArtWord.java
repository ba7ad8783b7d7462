package com.hd.textonphoto.ui.main;

import android.graphics.Color;

/**
 * The look of an art word: an opaque white word with no background and no border until the user
 * picks them.
 */
public class ArtWord {
    public int textColor = Color.WHITE;
    public int textAlpha = 255;
    public int bgColor = Color.TRANSPARENT;
    public int bgAlpha = 0;
    public int radius = 0;
    public int borderColor = Color.TRANSPARENT;
}
