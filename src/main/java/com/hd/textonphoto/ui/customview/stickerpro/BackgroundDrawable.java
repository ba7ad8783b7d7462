/*
 * Keeps the colour, size and corner radius it is given so they can be read back later; each
 * override passes the value on to the superclass first.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.graphics.drawable.GradientDrawable;

public class BackgroundDrawable extends GradientDrawable {

    private int bkgColor;
    private int width;
    private int height;
    private float cornerRadius;

    @Override
    public void setColor(int argb) {
        super.setColor(argb);
        bkgColor = argb;
    }

    public int getBkgColor() {
        return bkgColor;
    }

    @Override
    public void setSize(int width, int height) {
        // The superclass reports this size as its intrinsic size, which TextSticker uses as its
        // text box.
        super.setSize(width, height);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void setCornerRadius(float radius) {
        super.setCornerRadius(radius);
        cornerRadius = radius;
    }

    @Override
    public float getCornerRadius() {
        return cornerRadius;
    }
}
