/*
 * Plain mutable holder of text-style defaults: opaque white text, with no background, corner
 * radius or border.
 */
package com.hd.textonphoto.ui.main;

import android.graphics.Color;

public class ArtWord {
    public int textColor = Color.WHITE;
    public int textAlpha = 255;
    public int bgColor = Color.TRANSPARENT;
    public int bgAlpha = 0;
    public int radius = 0;
    public int borderColor = Color.TRANSPARENT;
}
