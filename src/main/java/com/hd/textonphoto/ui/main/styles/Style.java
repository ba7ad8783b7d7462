/*
 * Holds the five int values of one text style, which can be read through getters and set through
 * setters or the five-argument constructor. The fields are also public, so they can be read or
 * written directly.
 */
package com.hd.textonphoto.ui.main.styles;

public class Style {

    public int shadowColor;
    public int shadowDxDy;
    public int strokeColor;
    public int strokeWidth;
    public int textColor;

    /**
     * The argument order is shadowColor, shadowDxDy, strokeColor, strokeWidth, textColor, which
     * differs from the order in which ManagerStyles calls the setters, so check the positions when
     * moving from setters to this constructor.
     */
    public Style(int shadowColor, int shadowDxDy, int strokeColor, int strokeWidth, int textColor) {
        this.shadowColor = shadowColor;
        this.shadowDxDy = shadowDxDy;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.textColor = textColor;
    }

    /**
     * Leaves all five fields at 0 until the setters fill them.
     */
    public Style() {

    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowDxDy() {
        return shadowDxDy;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextColor() {
        return textColor;
    }


    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowDxDy(int shadowDxDy) {
        this.shadowDxDy = shadowDxDy;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
