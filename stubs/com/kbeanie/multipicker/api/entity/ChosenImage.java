// Small replacement for the image picker library: picks one image with the system picker.
package com.kbeanie.multipicker.api.entity;

/** A picked image, copied to a file of the picker's own. */
public class ChosenImage {
    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Path of the copy; its folder belongs to this pick alone. */
    public String getOriginalPath() {
        return originalPath;
    }
}
