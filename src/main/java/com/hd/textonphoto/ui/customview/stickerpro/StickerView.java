/*
 * Draws stickers over its child views, with a border and corner icons on the current sticker.
 * Touches become drags, two-finger zoom and rotate, or icon gestures, all of which edit the
 * current sticker's matrix. A touch down picks the mode and snapshots the matrix in downMatrix.
 * Drag and two-finger moves rebuild the matrix from that snapshot, and the lift reports a tap, a
 * double tap or the end of a drag to the listener. save renders the same stack to a PNG without
 * the controls.
 */
package com.hd.textonphoto.ui.customview.stickerpro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The photo (its child) under stickers; the current one has a border and corner icons. */
public class StickerView extends FrameLayout {

    /**
     * These are bit flags; flipCurrentSticker accepts both ORed together (3) to flip both axes at
     * once.
     */
    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 1 << 1;

    private static final String TAG = "StickerView";
    /**
     * Both sizes are in dp; the constructor converts them with the display density.
     */
    private static final float ICON_RADIUS_DP = 14f;
    private static final float BORDER_WIDTH_DP = 1.5f;

    private enum Mode {NONE, DRAG, ZOOM_WITH_TWO_FINGER, ICON}

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker's matrix when the gesture started; every drag or zoom move starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Reused working matrix for each move; setMatrix copies it into the sticker.
     */
    private final Matrix moveMatrix = new Matrix();
    private final float iconRadius;
    private final float borderWidth;
    private final int touchSlop;
    private boolean showIcons = true;
    private boolean showBorder = true;
    private boolean locked;
    private boolean constrained;
    /**
     * The scale a parent applies to this view. Only positive values are accepted, because sizes
     * are divided by it.
     */
    private float zoomLayoutScale = 1f;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private Mode currentMode = Mode.NONE;
    private float downX;
    private float downY;
    /**
     * The zoom pivot. It is the midpoint of two fingers, or the sticker's centre for icon
     * gestures; oldDistance and oldRotation are measured from the same start.
     */
    private PointF midPoint = new PointF();
    private float oldDistance;
    private float oldRotation;
    /**
     * Time and sticker of the last tap, used to spot a second tap on the same sticker.
     */
    private long lastClickTime;
    private Sticker lastClickedSticker;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = ICON_RADIUS_DP * density;
        borderWidth = BORDER_WIDTH_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        // Alpha is set after the colour because setColor replaces it, giving white at 200 of 255.
        borderPaint.setAlpha(200);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Stickers are drawn after the children, so they sit above the photo.
        drawStickers(canvas, true);
    }

    /**
     * save passes withControls false, so exported images hold only the stickers.
     */
    private void drawStickers(Canvas canvas, boolean withControls) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Controls appear only on an unlocked current sticker, and only if the border or the icons
        // are switched on.
        if (!withControls || handlingSticker == null || locked || (!showBorder && !showIcons)) return;
        // They keep their size on screen at any parent zoom.
        float[] p = handlingSticker.getMappedBoundPoints();
        if (showBorder) {
            borderPaint.setStrokeWidth(borderWidth / zoomLayoutScale);
            // The points come in the order left-top, right-top, left-bottom, right-bottom. These
            // four lines join 0-1, 0-2, 1-3 and 3-2, which are the box's edges rather than its
            // diagonals.
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        }
        if (showIcons) {
            // The icons are placed again on every draw, so they follow the sticker after each
            // change to its matrix.
            placeIcons(p);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    private void placeIcons(float[] p) {
        for (BitmapStickerIcon icon : icons) {
            // Positions outside 0..3 are clamped, e.g. 5 goes to the right-bottom corner; a
            // corner's x,y pair starts at index corner * 2.
            int corner = Math.max(0, Math.min(icon.getPosition(), 3));
            icon.place(p[corner * 2], p[corner * 2 + 1], iconRadius / zoomLayoutScale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The view takes a touch from its children only when the down lands on an icon or a
        // sticker; the rest of that gesture then comes straight to onTouchEvent.
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the view behaves as a plain FrameLayout and edits nothing.
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a miss turns the gesture down, so none of its later events
                // arrive here.
                if (!onTouchDown(event)) return false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a drag into a zoom and snapshots the spacing, angle,
                // midpoint and matrix at that moment; an icon gesture carries on unchanged.
                if (handlingSticker != null && currentMode != Mode.ICON && event.getPointerCount() >= 2) {
                    oldDistance = spacing(event);
                    oldRotation = rotation(event);
                    // Only pointers 0 and 1 are used, even when more fingers are down.
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = Mode.ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == Mode.ZOOM_WITH_TWO_FINGER && handlingSticker != null
                        && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                // The finger left behind does not start a drag.
                if (currentMode != Mode.ICON) currentMode = Mode.NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the gesture without any listener call; the sticker keeps the
                // matrix from the last move.
                currentMode = Mode.NONE;
                currentIcon = null;
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Icons take priority over stickers, so an icon that overlaps another sticker still gets
        // the touch.
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            currentMode = Mode.ICON;
            // findIcon finds an icon only while a sticker is current, so handlingSticker is set
            // here. Icon gestures pivot on the sticker's centre, using the distance and angle from
            // it to the down point.
            midPoint = handlingSticker.getMappedCenterPoint();
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = angle(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.getMatrix());
            if (currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onActionDown(this, event);
            return true;
        }
        Sticker touched = findSticker(downX, downY);
        if (touched == null) {
            // Left to the parent; the current sticker stays current.
            currentMode = Mode.NONE;
            return false;
        }
        // The topmost sticker under the finger becomes current.
        handlingSticker = touched;
        invalidate();
        currentMode = Mode.DRAG;
        downMatrix.set(handlingSticker.getMatrix());
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchedDown(handlingSticker);
        }
        return true;
    }

    private void onTouchUp(MotionEvent event) {
        long now = event.getEventTime();
        if (currentMode == Mode.ICON && currentIcon != null && handlingSticker != null) {
            if (currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onActionUp(this, event);
        } else if (currentMode == Mode.DRAG && handlingSticker != null) {
            // A tap is a lift within touchSlop of the down point on both axes; anything further is
            // a drag.
            boolean tap = Math.abs(event.getX() - downX) < touchSlop
                    && Math.abs(event.getY() - downY) < touchSlop;
            if (onStickerOperationListener != null) {
                if (!tap) {
                    onStickerOperationListener.onStickerDragFinished(handlingSticker);
                } else {
                    onStickerOperationListener.onStickerClicked(handlingSticker);
                    // A double tap is a second tap on the same sticker within the system
                    // double-tap timeout, timed between the two lifts. It is reported after that
                    // tap's onStickerClicked.
                    if (lastClickedSticker == handlingSticker
                            && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                    }
                }
            }
            if (tap) {
                lastClickedSticker = handlingSticker;
                lastClickTime = now;
            }
        }
        // Every lift resets the mode, whether it ends a drag, a zoom or an icon gesture.
        currentMode = Mode.NONE;
        currentIcon = null;
        invalidate();
    }

    private void handleMove(MotionEvent event) {
        switch (currentMode) {
            case DRAG:
                if (handlingSticker != null) {
                    // Moving the snapshot by the total finger offset, rather than adding small
                    // deltas, keeps the drag from drifting. A down at (100, 100) with the finger
                    // now at (130, 90) places the sticker 30 right and 10 up from its start.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    // This runs after setMatrix, so the clamp acts on the new position.
                    if (constrained) constrainSticker(handlingSticker);
                }
                break;
            case ZOOM_WITH_TWO_FINGER:
                // An oldDistance of 0, with both fingers on one point, would divide by zero, so no
                // zoom happens then.
                if (handlingSticker != null && event.getPointerCount() >= 2 && oldDistance > 0) {
                    zoomAndRotate(spacing(event) / oldDistance, rotation(event) - oldRotation);
                }
                break;
            case ICON:
                if (handlingSticker != null && currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                }
                break;
        }
    }

    /**
     * Used by icon events to scale and rotate the current sticker about the stored pivot, relative
     * to the start values. If the down was 100 px from the centre and the finger is now 150 px
     * away and 90 degrees further round, it scales by 1.5 and rotates by 90.
     */
    public void zoomAndRotateCurrentSticker(@NonNull MotionEvent event) {
        // Skipped when no start distance was recorded or the start distance was 0.
        if (handlingSticker == null || oldDistance <= 0) return;
        zoomAndRotate(distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance,
                angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation);
        invalidate();
    }

    private void zoomAndRotate(float scale, float degrees) {
        // Scale and rotation both work from the snapshot about the same pivot, so the result
        // depends only on where the fingers are now.
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(degrees, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    private void constrainSticker(Sticker sticker) {
        // Moves the centre back inside the view by as much as it overshoots on each axis. A centre
        // at x = -20 gives dx = 20, x = width + 5 gives dx = -5, and a centre inside gives 0.
        PointF center = sticker.getMappedCenterPoint();
        float dx = Math.max(0, -center.x) - Math.max(0, center.x - getWidth());
        float dy = Math.max(0, -center.y) - Math.max(0, center.y - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    @Nullable
    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || !showIcons) return null;
        // The icons are placed first, so the hit test matches where they will be drawn even before
        // the next draw.
        placeIcons(handlingSticker.getMappedBoundPoints());
        for (BitmapStickerIcon icon : icons) {
            if (icon.isTouched(x, y)) return icon;
        }
        return null;
    }

    @Nullable
    private Sticker findSticker(float x, float y) {
        // The search runs from the end of the list, where the last-added and top-drawn sticker is,
        // so among overlapping stickers the one on top wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // The angle in degrees of the vector from the first point to the second, in (-180, 180].
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    private static float spacing(MotionEvent event) {
        return distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        return angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    /** Adds the sticker as the current one, centred at half the view's size, once laid out. */
    public StickerView addSticker(@NonNull Sticker sticker) {
        // Before layout the view's size is 0, which would give a scale of 0, so the add is
        // deferred to a posted runnable. Until that runs, neither the list nor getCurrentSticker
        // includes the sticker.
        if (getWidth() > 0 && getHeight() > 0) {
            addStickerImmediately(sticker);
        } else {
            post(() -> addStickerImmediately(sticker));
        }
        return this;
    }

    private void addStickerImmediately(Sticker sticker) {
        // A size of 0 is treated as 1 to avoid dividing by zero.
        float width = Math.max(sticker.getWidth(), 1);
        float height = Math.max(sticker.getHeight(), 1);
        // The sticker is fitted to half the view on its tighter axis: 200x100 in a 1000x600 view
        // gives min(5, 6) / 2 = 2.5.
        float scale = Math.min(getWidth() / width, getHeight() / height) / 2;
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        // The frame is centred first and then scaled about the view centre, so it stays centred.
        matrix.postTranslate((getWidth() - width) / 2, (getHeight() - height) / 2);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        handlingSticker = sticker;
        stickers.add(sticker);
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerAdded(sticker);
        invalidate();
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Puts the sticker in the current one's place and pose; passing the current one redraws it. */
    public boolean replace(@Nullable Sticker sticker) {
        // Returns false if either sticker is missing. The new sticker takes the old one's list
        // slot, so the drawing order is kept.
        if (handlingSticker == null || sticker == null) return false;
        if (sticker != handlingSticker) {
            // The matrix values are copied into the new sticker. A sticker of another size keeps
            // the same top-left corner and scale, but not the same centre.
            sticker.setMatrix(handlingSticker.getMatrix());
            sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
            sticker.setFlippedVertically(handlingSticker.isFlippedVertically());
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        // Returns false if nothing is current or the current sticker is no longer in the list.
        if (sticker == null || !stickers.remove(sticker)) return false;
        handlingSticker = null;
        // The listener gets the sticker before release drops its resources.
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerDeleted(sticker);
        sticker.release();
        invalidate();
        return true;
    }

    public void flipCurrentSticker(int direction) {
        Sticker sticker = handlingSticker;
        if (sticker == null) return;
        // Pre-scaling mirrors the local frame about its own centre, so the sticker flips in place
        // at any rotation. The flags are toggled to keep getMappedBoundPoints and getCurrentAngle
        // consistent with the flip.
        float cx = sticker.getWidth() / 2f;
        float cy = sticker.getHeight() / 2f;
        if ((direction & FLIP_HORIZONTALLY) != 0) {
            sticker.getMatrix().preScale(-1, 1, cx, cy);
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        }
        if ((direction & FLIP_VERTICALLY) != 0) {
            sticker.getMatrix().preScale(1, -1, cx, cy);
            sticker.setFlippedVertically(!sticker.isFlippedVertically());
        }
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerFlipped(sticker);
        invalidate();
    }

    public void resetTextRotation() {
        if (handlingSticker == null) return;
        PointF center = handlingSticker.getMappedCenterPoint();
        // Rotating by minus the current angle about the mapped centre makes the sticker upright
        // without moving it; its scale and flips stay as they were.
        handlingSticker.getMatrix().postRotate(-handlingSticker.getCurrentAngle(), center.x, center.y);
        invalidate();
    }

    /** A PNG without border or icons; failures are logged. */
    public void save(@NonNull File file) {
        // This must run after layout, because createBitmap throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // super.dispatchDraw paints only the children and skips the controls that this class's
        // override adds.
        super.dispatchDraw(canvas);
        drawStickers(canvas, false);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "save " + file, e);
        } finally {
            // The bitmap is recycled whether the write succeeded or failed.
            bitmap.recycle();
        }
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        // The list is copied, so later edits to the caller's list have no effect here.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        // The clamp applies from the next drag move; stickers already placed are left where they
        // are.
        this.constrained = constrained;
    }

    /**
     * This and setShowIcons do not redraw; the change shows on the next invalidate.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setZoomLayoutScale(float scale) {
        // A scale of 0 or less is ignored and the previous one is kept.
        if (scale > 0) zoomLayoutScale = scale;
        invalidate();
    }

    public StickerView setOnStickerOperationListener(@Nullable OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
        return this;
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    /**
     * StickerView sends added, deleted and flipped from its edit methods, and the other callbacks
     * from touch handling.
     */
    public interface OnStickerOperationListener {

        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        /**
         * Sent as soon as one finger lifts during a two-finger zoom, possibly while another finger
         * is still down.
         */
        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
