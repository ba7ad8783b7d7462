/*
 * Builds a fixed palette of twenty text styles in the constructor and hands it out through
 * getStylesArrayList. Each entry is a Style whose setters fill in a text colour, a stroke width
 * and colour, a shadow colour and a shadow value, and it is then appended. The order of the add
 * calls is therefore the order in which the styles are offered. The colours are packed ARGB ints
 * from android.graphics.Color constants or Color.rgb, and Color.rgb gives full alpha.
 */
package com.hd.textonphoto.ui.main.styles;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

public class ManagerStyles {

    /**
     * Holds the palette in insertion order: index 0 is style1 and index 19 is style20. When such a
     * list is shown by StyleAdapter, each row is labelled with its position plus one, so
     * reordering the add calls changes which style each numbered label shows.
     */
    ArrayList<Style> stylesArrayList;

    /**
     * Every style is created and filled before it is added, so the list is complete when the
     * constructor returns; nothing else in this class adds to it or removes from it.
     */
    public ManagerStyles(Context context) {
        stylesArrayList = new ArrayList<>();
        // A field left unset on a Style stays at Java's int default of 0. Every block here sets
        // all five fields, so no entry relies on that default.
        Style style1 = new Style();
        style1.setTextColor(Color.WHITE);
        style1.setStrokeWidth(2);
        style1.setStrokeColor(Color.BLUE);
        style1.setShadowColor(Color.BLACK);
        style1.setShadowDxDy(3);
        stylesArrayList.add(style1);

        Style style2 = new Style();
        style2.setTextColor(Color.RED);
        style2.setStrokeWidth(2);
        style2.setStrokeColor(Color.BLUE);
        style2.setShadowColor(Color.YELLOW);
        style2.setShadowDxDy(3);
        stylesArrayList.add(style2);


        Style style3 = new Style();
        style3.setTextColor(Color.RED);
        style3.setStrokeWidth(2);
        style3.setStrokeColor(Color.RED);
        style3.setShadowColor(Color.BLACK);
        style3.setShadowDxDy(3);
        stylesArrayList.add(style3);


        Style style4 = new Style();
        style4.setTextColor(Color.YELLOW);
        style4.setStrokeWidth(2);
        style4.setStrokeColor(Color.BLUE);
        style4.setShadowColor(Color.BLACK);
        style4.setShadowDxDy(3);
        stylesArrayList.add(style4);

        Style style5 = new Style();
        style5.setTextColor(Color.RED);
        style5.setStrokeWidth(2);
        style5.setStrokeColor(Color.CYAN);
        style5.setShadowColor(Color.YELLOW);
        style5.setShadowDxDy(3);
        stylesArrayList.add(style5);


        Style style6 = new Style();
        style6.setTextColor(Color.RED);
        style6.setStrokeWidth(2);
        style6.setStrokeColor(Color.BLUE);
        style6.setShadowColor(Color.YELLOW);
        style6.setShadowDxDy(3);
        stylesArrayList.add(style6);



        Style style7 = new Style();
        // From here on, several text and stroke colours come from Color.rgb with explicit red,
        // green and blue parts; for example, Color.rgb(229, 229, 229) is an opaque light grey.
        style7.setTextColor(Color.rgb(229, 229, 229));
        // Style7 and style19 are the two entries with stroke width 0. Their stroke colour is still
        // set, but StyleAdapter's setStroke call receives 0 as the width.
        style7.setStrokeWidth(0);
        style7.setStrokeColor(Color.WHITE);
        style7.setShadowColor(Color.BLACK);
        style7.setShadowDxDy(3);
        stylesArrayList.add(style7);

        Style style8 = new Style();
        style8.setTextColor(Color.rgb(255, 108, 0));
        style8.setStrokeWidth(1);
        style8.setStrokeColor(Color.rgb(51, 0, 0));
        style8.setShadowColor(Color.BLACK);
        style8.setShadowDxDy(3);
        stylesArrayList.add(style8);

        Style style9 = new Style();
        style9.setTextColor(Color.rgb(255, 246, 0));
        style9.setStrokeWidth(1);
        style9.setStrokeColor(Color.rgb(51, 0, 0));
        style9.setShadowColor(Color.BLACK);
        style9.setShadowDxDy(3);
        stylesArrayList.add(style9);

        Style style10 = new Style();
        style10.setTextColor(Color.rgb(228, 64, 0));
        style10.setStrokeWidth(1);
        style10.setStrokeColor(Color.rgb(51, 0, 0));
        style10.setShadowColor(Color.WHITE);
        style10.setShadowDxDy(3);
        stylesArrayList.add(style10);

        Style style11 = new Style();
        style11.setTextColor(Color.WHITE);
        style11.setStrokeWidth(3);
        style11.setStrokeColor(Color.RED);
        style11.setShadowColor(Color.BLACK);
        // Styles 11 and 12 pair a stroke width of 3 with a shadow value of 7, which is larger than
        // the 3 used by styles 1 to 10.
        style11.setShadowDxDy(7);
        stylesArrayList.add(style11);

        Style style12 = new Style();
        style12.setTextColor(Color.RED);
        style12.setStrokeWidth(3);
        style12.setStrokeColor(Color.WHITE);
        style12.setShadowColor(Color.BLACK);
        style12.setShadowDxDy(7);
        stylesArrayList.add(style12);


        Style style13 = new Style();
        style13.setTextColor(Color.rgb(157, 241, 161));
        style13.setStrokeWidth(2);
        style13.setStrokeColor(Color.rgb(43, 194, 82));
        style13.setShadowColor(Color.BLACK);
        style13.setShadowDxDy(2);
        stylesArrayList.add(style13);

        Style style14 = new Style();
        style14.setTextColor(Color.rgb(122, 193, 255));
        style14.setStrokeWidth(2);
        style14.setStrokeColor(Color.rgb(0, 78, 149));
        style14.setShadowColor(Color.BLACK);
        style14.setShadowDxDy(3);
        stylesArrayList.add(style14);


        Style style15 = new Style();
        style15.setTextColor(Color.rgb(228, 103, 21));
        style15.setStrokeWidth(2);
        style15.setStrokeColor(Color.WHITE);
        style15.setShadowColor(Color.BLACK);
        // Styles 15 to 18 set the shadow value to 0. StyleAdapter passes this value as the first
        // argument of setShadowLayer with the next two arguments 0, so these entries carry a
        // shadow colour together with a zero shadow value.
        style15.setShadowDxDy(0);
        stylesArrayList.add(style15);


        Style style16 = new Style();
        style16.setTextColor(Color.WHITE);
        style16.setStrokeWidth(4);
        style16.setStrokeColor(Color.BLACK);
        style16.setShadowColor(Color.BLACK);
        style16.setShadowDxDy(0);
        stylesArrayList.add(style16);


        Style style17 = new Style();
        style17.setTextColor(Color.rgb(218, 29, 131));
        style17.setStrokeWidth(3);
        style17.setStrokeColor(Color.WHITE);
        style17.setShadowColor(Color.BLACK);
        style17.setShadowDxDy(0);
        stylesArrayList.add(style17);

        Style style18 = new Style();
        style18.setTextColor(Color.rgb(219, 71, 25));
        style18.setStrokeWidth(3);
        style18.setStrokeColor(Color.WHITE);
        style18.setShadowColor(Color.BLACK);
        style18.setShadowDxDy(0);
        stylesArrayList.add(style18);

        Style style19 = new Style();
        style19.setTextColor(Color.rgb(251, 0, 0));
        style19.setStrokeWidth(0);
        style19.setStrokeColor(Color.WHITE);
        style19.setShadowColor(Color.BLACK);
        // Style19 has the largest shadow value in the palette, 10, and no stroke.
        style19.setShadowDxDy(10);
        stylesArrayList.add(style19);

        Style style20 = new Style();
        style20.setTextColor(Color.WHITE);
        style20.setStrokeWidth(3);
        style20.setStrokeColor(Color.rgb(168, 0, 255));
        style20.setShadowColor(Color.BLACK);
        style20.setShadowDxDy(8);
        stylesArrayList.add(style20);

    }


    /**
     * Returns the field itself, not a copy, so a caller that adds, removes or edits styles changes
     * the palette this object holds. Each new ManagerStyles builds its own fresh list.
     */
    public ArrayList<Style> getStylesArrayList() {
        return stylesArrayList;
    }


}
