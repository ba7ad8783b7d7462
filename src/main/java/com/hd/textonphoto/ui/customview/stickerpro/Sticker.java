/*
 * Holds the transform and flip flags that every sticker kind shares, and derives screen geometry
 * from them: corners, centre, hit test, scale and angle. Subclasses supply the size, the drawable
 * and the drawing. StickerView edits the matrix in place through getMatrix.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/** Drawn on a {@link StickerView}; its matrix maps its frame (0, 0, width, height) there. */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer shared by getCurrentScale and getCurrentAngle.
     */
    private final float[] matrixValues = new float[9];
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    @NonNull
    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        // The values are copied, so later changes to the argument do not move the sticker.
        this.matrix.set(matrix);
        return this;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public Sticker setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
        return this;
    }

    /** The corners on screen as x,y pairs: left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedBoundPoints() {
        // A flip swaps the frame's edges, so each listed point stays at its visual corner. With
        // width 100 and a horizontal flip, left is 100, and the mirrored matrix maps that back
        // onto the left side.
        float left = flippedHorizontally ? getWidth() : 0;
        float right = flippedHorizontally ? 0 : getWidth();
        float top = flippedVertically ? getHeight() : 0;
        float bottom = flippedVertically ? 0 : getHeight();
        float[] points = {left, top, right, top, left, bottom, right, bottom};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A degenerate matrix, such as one scaled to 0, cannot be inverted, so nothing counts as
        // hit.
        if (!matrix.invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        // This is the length of the transformed x axis: scale s at rotation r gives s*cos r and
        // s*sin r, whose hypotenuse is s at any angle.
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    /** The rotation in degrees (-180..180], with the flips taken out first. */
    public float getCurrentAngle() {
        Matrix unflipped = new Matrix(matrix);
        // The flips are undone in the local frame first; otherwise a horizontal flip would add 180
        // degrees to the angle.
        unflipped.preScale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1);
        unflipped.getValues(matrixValues);
        return (float) Math.toDegrees(
                Math.atan2(matrixValues[Matrix.MSKEW_Y], matrixValues[Matrix.MSCALE_X]));
    }

    public void release() {
    }
}
