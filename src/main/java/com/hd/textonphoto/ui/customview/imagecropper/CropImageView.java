/*
 * Draws a bitmap after optional flips and clockwise quarter turns, fitted and centred, with a
 * draggable crop window and a dimmed outside. The window is stored in image pixels, so flips and
 * turns rewrite it to keep the same content selected, and a resize only recomputes scale and
 * imageBounds. Touches are hit-tested in view pixels, and dragWindow then moves or resizes from
 * the touch-down snapshot. cropBitmap maps each output pixel back through the turns and flips to
 * read the source. setImageBitmap resets flips and turns, so call it before applying any of them.
 */
package com.hd.textonphoto.ui.customview.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/** A flipped, rotated bitmap under a crop window kept in pixels of the transformed image. */
public class CropImageView extends View {

    /** OVAL only changes the overlay; the crop itself stays rectangular. */
    public enum CropShape {
        RECTANGLE, OVAL
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Never called: this view takes bitmaps only. */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Edge bits combine for corners, so LEFT | TOP = 3; MOVE is never combined with them, and 0
     * means the touch missed.
     */
    static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    /**
     * These sizes are in dp and are converted with dp() where used: the touch slop around the
     * edges, the smallest window side, and the margin around the image.
     */
    private static final float TOUCH_DP = 24f;
    private static final float MIN_WINDOW_DP = 40f;
    private static final float INSET_DP = 16f;

    private Bitmap bitmap;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    /** Clockwise quarter turns, 0..3. */
    private int quarterTurns;
    private CropShape cropShape = CropShape.RECTANGLE;
    /**
     * aspectX and aspectY matter only while fixedAspectRatio is set; ratio() divides by aspectY,
     * so both are expected to be positive.
     */
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;

    /**
     * The window spans 0..transformedWidth and 0..transformedHeight, and it is kept unchanged when
     * the view resizes.
     */
    final RectF window = new RectF();
    /**
     * imageBounds is where the transformed image is drawn, in view pixels; scale is view pixels
     * per image pixel. scale stays 0 until the view has room, which turns off drawing and touches.
     */
    private final RectF imageBounds = new RectF();
    private float scale;

    /**
     * dragMode holds the hitTest result for the current gesture. downX, downY and downWindow save
     * the pointer and the window at touch-down, so each move is applied to that start instead of
     * adding up.
     */
    private int dragMode;
    private float downX, downY;
    private final RectF downWindow = new RectF();

    private OnCropImageCompleteListener cropListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Matrix drawMatrix = new Matrix();
    private final Path overlayPath = new Path();
    private final RectF viewWindow = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(dp(2));
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(dp(4));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Resets flips and turns and fits the window to the new image; a null bitmap clears the layout
     * but leaves the window as it was.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        flippedHorizontally = false;
        flippedVertically = false;
        quarterTurns = 0;
        layoutImage();
        fitWindow();
    }

    public void setFlippedHorizontally(boolean flipped) {
        // Without this guard, a repeated call would mirror the window even though the image did
        // not change.
        if (flipped == flippedHorizontally) return;
        flippedHorizontally = flipped;
        // After odd turns the source x axis is shown vertically.
        mirrorWindow(quarterTurns % 2 == 0);
    }

    public void setFlippedVertically(boolean flipped) {
        if (flipped == flippedVertically) return;
        flippedVertically = flipped;
        mirrorWindow(quarterTurns % 2 != 0);
    }

    /** Turns the image further clockwise, rounded to quarter turns (negative: anticlockwise). */
    public void rotateImage(int degrees) {
        // Normalises to 0..3 clockwise turns: -90 gives ((-1 % 4) + 4) % 4 = 3, 450 gives 1, 45
        // rounds up to 1, and 44 gives 0.
        int turns = ((Math.round(degrees / 90f) % 4) + 4) % 4;
        for (int i = 0; i < turns; i++) {
            // quarterTurns advances first, so w is already the turned width. On a 400x300 bitmap,
            // window (0, 0, 100, 50) becomes (250, 0, 300, 100), so the top-left strip moves to
            // the top-right.
            quarterTurns = (quarterTurns + 1) % 4;
            if (bitmap != null) {
                // The window turns too; the old height becomes the width.
                float w = transformedWidth();
                window.set(w - window.bottom, window.left, w - window.top, window.right);
            }
        }
        // An odd number of turns inverts the window's ratio, so a fixed ratio is restored by
        // re-centring, which discards the old selection.
        layoutImage();
        if (fixedAspectRatio && turns % 2 != 0) fitWindow();
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    /**
     * Switching on re-centres the largest window with the current ratio; switching off keeps the
     * window as it is.
     */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) fitWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        if (fixedAspectRatio) fitWindow();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
    }

    /** Hands the crop (null without an image) via the main looper to the listener. */
    public void getCroppedImageAsync() {
        // The crop is computed on the calling thread and only its delivery is posted. The listener
        // is read when the post runs, so a listener set right after this call still receives the
        // result, and a null listener drops it.
        CropResult result = new CropResult(cropBitmap());
        mainHandler.post(() -> {
            if (cropListener != null) cropListener.onCropImageComplete(this, result);
        });
    }

    /**
     * Size after the turns, since an odd number of turns swaps the sides; requires a non-null
     * bitmap.
     */
    private int transformedWidth() {
        return quarterTurns % 2 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    private int transformedHeight() {
        return quarterTurns % 2 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }

    private float ratio() {
        return (float) aspectX / aspectY;
    }

    /**
     * Centres the largest window that fits, and a free ratio takes the whole image. For 400x300
     * with ratio 1, 400/300 > 1, so w = 300 and the window is (50, 0, 350, 300); with 16:9, h =
     * 400 / (16/9) = 225 and the window is (0, 37.5, 400, 262.5).
     */
    void fitWindow() {
        if (bitmap == null) return;
        float tw = transformedWidth(), th = transformedHeight();
        float w = tw, h = th;
        if (fixedAspectRatio) {
            float r = ratio();
            if (tw / th > r) {
                w = th * r;
            } else {
                h = tw / r;
            }
        }
        window.set((tw - w) / 2, (th - h) / 2, (tw + w) / 2, (th + h) / 2);
        invalidate();
    }

    /**
     * Reflects the window across the image centre so it covers the same content after a flip: with
     * width 400, (0, 0, 100, 50) becomes (300, 0, 400, 50).
     */
    private void mirrorWindow(boolean horizontal) {
        if (bitmap != null) {
            if (horizontal) {
                float tw = transformedWidth();
                window.set(tw - window.right, window.top, tw - window.left, window.bottom);
            } else {
                float th = transformedHeight();
                window.set(window.left, th - window.bottom, window.right, th - window.top);
            }
        }
        invalidate();
    }

    /**
     * Smallest window side in image pixels: 40 dp at the current scale, or 1 before layout. It is
     * capped by the image's shorter side so the window always fits. At density 2 and scale 0.5 it
     * is 80 / 0.5 = 160.
     */
    private float minSide() {
        float min = scale > 0 ? dp(MIN_WINDOW_DP) / scale : 1;
        return Math.min(min, Math.min(transformedWidth(), transformedHeight()));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(v, max));
    }

    /** The touch-down window dragged by dx, dy image pixels. */
    void dragWindow(int mode, RectF start, float dx, float dy) {
        // MOVE keeps the size and clamps the top-left so the window stays inside the image. Free
        // edge drags move only the flagged edges, and each stays between the image border and the
        // opposite edge minus minSide.
        float tw = transformedWidth(), th = transformedHeight();
        if (mode == MOVE) {
            float l = clamp(start.left + dx, 0, tw - start.width());
            float t = clamp(start.top + dy, 0, th - start.height());
            window.set(l, t, l + start.width(), t + start.height());
        } else if (!fixedAspectRatio) {
            float min = minSide();
            window.set(start);
            // Example with start (100, 0, 300, 100) and min = 160: dragging LEFT by +150 asks for
            // 250, which is clamped to 300 - 160 = 140.
            if ((mode & LEFT) != 0) window.left = clamp(start.left + dx, 0, start.right - min);
            if ((mode & RIGHT) != 0) window.right = clamp(start.right + dx, start.left + min, tw);
            if ((mode & TOP) != 0) window.top = clamp(start.top + dy, 0, start.bottom - min);
            if ((mode & BOTTOM) != 0) window.bottom = clamp(start.bottom + dy, start.top + min, th);
        } else {
            resizeWithRatio(mode, start, dx, dy, tw, th);
        }
        invalidate();
    }

    /**
     * Keeps width / height = r. minW = max(min, min * r) keeps both sides at least min: with r = 2
     * and min = 50 the window can shrink to 100 x 50. wCand and hCand are the sizes the pointer
     * asks for, and dragging a left or top edge by a positive amount shrinks the window.
     */
    private void resizeWithRatio(int mode, RectF s, float dx, float dy, float tw, float th) {
        float r = ratio();
        float min = minSide();
        float minW = Math.max(min, min * r);
        boolean left = (mode & LEFT) != 0, top = (mode & TOP) != 0;
        boolean horizontal = (mode & (LEFT | RIGHT)) != 0, vertical = (mode & (TOP | BOTTOM)) != 0;
        float wCand = left ? s.width() - dx : s.width() + dx;
        float hCand = top ? s.height() - dy : s.height() + dy;
        if (horizontal && vertical) {
            // Corner: the opposite corner stays; the pointer axis that moved more sets the size.
            float ax = left ? s.right : s.left, ay = top ? s.bottom : s.top;
            // maxW is the smaller of two limits: the horizontal room from the anchor, and the
            // vertical room turned into a width by r.
            float maxW = Math.min(left ? ax : tw - ax, (top ? ay : th - ay) * r);
            // Example with s = 200 x 100, r = 2, and a BOTTOM | RIGHT drag of dx = 10, dy = 30.
            // wCand = 210 changes the width by 10, while hCand * r = 260 changes it by 60. So w =
            // 260 and h = 130 before clamping.
            float w = Math.abs(wCand - s.width()) >= Math.abs(hCand * r - s.width()) ? wCand : hCand * r;
            w = Math.min(Math.max(w, minW), maxW);
            float h = w / r;
            float l = left ? ax - w : ax, t = top ? ay - h : ay;
            window.set(l, t, l + w, t + h);
        } else if (horizontal) {
            // Side edge: the other side stays, the height follows around the same centre.
            float maxW = Math.min(left ? s.right : tw - s.left, th * r);
            // The cap includes th * r so the height derived from it fits, and t is clamped so the
            // centred height stays inside the image.
            float w = Math.min(Math.max(wCand, minW), maxW);
            float h = w / r;
            float l = left ? s.right - w : s.left;
            float t = clamp(s.centerY() - h / 2, 0, th - h);
            window.set(l, t, l + w, t + h);
        } else {
            // Top or bottom edge: the mirror of the side case, with the width centred on the same
            // point and a minimum height of minW / r.
            float maxH = Math.min(top ? s.bottom : th - s.top, tw / r);
            float h = Math.min(Math.max(hCand, minW / r), maxH);
            float w = h * r;
            float t = top ? s.bottom - h : s.top;
            float l = clamp(s.centerX() - w / 2, 0, tw - w);
            window.set(l, t, l + w, t + h);
        }
    }

    /**
     * The same RectF is returned on every call, so a caller that keeps it sees it change on the
     * next call.
     */
    private RectF viewWindow() {
        viewWindow.set(imageBounds.left + window.left * scale, imageBounds.top + window.top * scale,
                imageBounds.left + window.right * scale, imageBounds.top + window.bottom * scale);
        return viewWindow;
    }

    /**
     * Returns 0 beyond the window grown by the touch slop. Within the slop of an edge it returns
     * edge bits, with LEFT winding over RIGHT and TOP over BOTTOM when both are near; otherwise it
     * returns MOVE inside. At slop 48 px on a 60 px wide window, tx = min(48, 15) = 15 inside, so
     * a touch 20 px right of the left edge, clear of top and bottom, is MOVE.
     */
    int hitTest(float x, float y) {
        RectF w = viewWindow();
        float touch = dp(TOUCH_DP);
        if (x < w.left - touch || x > w.right + touch || y < w.top - touch || y > w.bottom + touch) {
            return 0;
        }
        boolean inside = w.contains(x, y);
        // Inside a small window the edge zones shrink, so its middle can still be dragged.
        float tx = inside ? Math.min(touch, w.width() / 4) : touch;
        float ty = inside ? Math.min(touch, w.height() / 4) : touch;
        int mode = 0;
        if (Math.abs(x - w.left) <= tx) mode |= LEFT;
        else if (Math.abs(x - w.right) <= tx) mode |= RIGHT;
        if (Math.abs(y - w.top) <= ty) mode |= TOP;
        else if (Math.abs(y - w.bottom) <= ty) mode |= BOTTOM;
        if (mode == 0 && inside) mode = MOVE;
        return mode;
    }

    /**
     * Fit-centres the image inside the padding minus the inset. A 1080 x 1200 view with no padding
     * at density 3 has inset 48 and room 984 x 1104. A 4000 x 3000 image then gets scale 0.246, a
     * size of 984 x 738, and top 48 + (1104 - 738) / 2 = 231.
     */
    private void layoutImage() {
        imageBounds.setEmpty();
        scale = 0;
        if (bitmap == null) return;
        float inset = dp(INSET_DP);
        float availW = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * inset;
        float availH = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * inset;
        if (availW <= 0 || availH <= 0) return;
        float tw = transformedWidth(), th = transformedHeight();
        scale = Math.min(availW / tw, availH / th);
        float left = getPaddingLeft() + inset + (availW - tw * scale) / 2;
        float top = getPaddingTop() + inset + (availH - th * scale) / 2;
        imageBounds.set(left, top, left + tw * scale, top + th * scale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the mapping is recomputed, so the selection survives size changes.
        layoutImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a miss means this view gets no more events from the gesture,
                // which leaves them to the parent.
                if (bitmap == null || scale <= 0) return false;
                dragMode = hitTest(event.getX(), event.getY());
                if (dragMode == 0) return false;
                downX = event.getX();
                downY = event.getY();
                downWindow.set(window);
                ViewParent parent = getParent();
                // Stops a scrolling parent from taking over once the drag has started.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) return false;
                // Offsets since touch-down, converted from view pixels to image pixels by dividing
                // by scale.
                dragWindow(dragMode, downWindow, (event.getX() - downX) / scale,
                        (event.getY() - downY) / scale);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragMode != 0;
                dragMode = 0;
                return handled;
            default:
                // Other actions, such as an extra pointer, are consumed only while a drag is
                // active.
                return dragMode != 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || scale <= 0) return;
        // Flips, then quarter turns, then fit-centre: the mapping cropBitmap undoes.
        drawMatrix.reset();
        // postScale(-1, 1) maps x to -x, and adding the width brings the image back to 0..width;
        // the vertical flip does the same with the height.
        if (flippedHorizontally) {
            drawMatrix.postScale(-1, 1);
            drawMatrix.postTranslate(bitmap.getWidth(), 0);
        }
        if (flippedVertically) {
            drawMatrix.postScale(1, -1);
            drawMatrix.postTranslate(0, bitmap.getHeight());
        }
        for (int i = 0; i < quarterTurns; i++) {
            // A turn about the origin leaves the image left of 0 by its former height.
            drawMatrix.postRotate(90);
            drawMatrix.postTranslate(i % 2 == 0 ? bitmap.getHeight() : bitmap.getWidth(), 0);
        }
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(imageBounds.left, imageBounds.top);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);

        RectF w = viewWindow();
        overlayPath.reset();
        // EVEN_ODD makes the window shape a hole in the image rectangle, so only the area outside
        // the window is dimmed.
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageBounds, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            overlayPath.addOval(w, Path.Direction.CW);
            canvas.drawPath(overlayPath, dimPaint);
            canvas.drawOval(w, borderPaint);
        } else {
            overlayPath.addRect(w, Path.Direction.CW);
            canvas.drawPath(overlayPath, dimPaint);
            canvas.drawRect(w, borderPaint);
        }
        // At most a third of the shorter window side, so two corner marks on the same side never
        // meet.
        float len = Math.min(dp(TOUCH_DP), Math.min(w.width(), w.height()) / 3);
        // drawLines takes four floats per segment: two segments per corner, eight in all.
        canvas.drawLines(new float[]{
                w.left, w.top, w.left + len, w.top, w.left, w.top, w.left, w.top + len,
                w.right, w.top, w.right - len, w.top, w.right, w.top, w.right, w.top + len,
                w.left, w.bottom, w.left + len, w.bottom, w.left, w.bottom, w.left, w.bottom - len,
                w.right, w.bottom, w.right - len, w.bottom, w.right, w.bottom, w.right, w.bottom - len},
                cornerPaint);
    }

    private Bitmap cropBitmap() {
        if (bitmap == null) return null;
        int tw = transformedWidth(), th = transformedHeight();
        // Rounds the window to whole pixels and keeps at least 1 x 1 inside the image: a window
        // (10.4, 0, 10.4, 5) gets left 10 and right 11.
        int left = Math.min(Math.max(Math.round(window.left), 0), tw - 1);
        int top = Math.min(Math.max(Math.round(window.top), 0), th - 1);
        int right = Math.max(Math.min(Math.round(window.right), tw), left + 1);
        int bottom = Math.max(Math.min(Math.round(window.bottom), th), top + 1);
        int cw = right - left, ch = bottom - top;
        // The whole source is copied into an array of sw * sh ints, so memory use grows with the
        // full image, not with the crop.
        int sw = bitmap.getWidth(), sh = bitmap.getHeight();
        int[] src = new int[sw * sh];
        bitmap.getPixels(src, 0, sw, 0, 0, sw, sh);
        int[] out = new int[cw * ch];
        for (int v = 0; v < ch; v++) {
            for (int u = 0; u < cw; u++) {
                int x = left + u, y = top + v;
                // Undoes the turns one at a time, mapping (x, y) to (y, d - 1 - x), where d is tw,
                // then th, then tw again. With one turn on 400x300, transformed (299, 0) reads
                // source (0, 0), the top-left that a clockwise turn moves to the top-right.
                for (int i = 0; i < quarterTurns; i++) {
                    int nx = y;
                    y = (i % 2 == 0 ? tw : th) - 1 - x;
                    x = nx;
                }
                // Flips are undone last because onDraw applies them first.
                if (flippedHorizontally) x = sw - 1 - x;
                if (flippedVertically) y = sh - 1 - y;
                out[v * cw + u] = src[y * sw + x];
            }
        }
        Bitmap result = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, cw, 0, 0, cw, ch);
        return result;
    }
}
