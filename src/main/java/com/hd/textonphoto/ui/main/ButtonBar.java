/*
 * Describes one bottom-bar button: an icon resource, a label, and two type codes that
 * BottombarAdapter compares together to find the selected button. Everything is fixed at
 * construction except selected.
 */
package com.hd.textonphoto.ui.main;

public class ButtonBar {
    private final int icon;
    private final String name;
    private final int typeButton;
    private final int typeBar;
    private boolean selected;

    public ButtonBar(int icon, String name, int typeButton, int typeBar, boolean selected) {
        this.icon = icon;
        this.name = name;
        this.typeButton = typeButton;
        this.typeBar = typeBar;
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getTypeButton() {
        return typeButton;
    }

    public int getTypeBar() {
        return typeBar;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the flag changes here; the adapter must be told to rebind before the change shows.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
