package com.hd.textonphoto.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.stickerpro.ArtWordSticker;
import com.hd.textonphoto.ui.customview.stickerpro.BackgroundDrawable;
import com.hd.textonphoto.ui.customview.stickerpro.DrawableSticker;
import com.hd.textonphoto.ui.customview.stickerpro.Sticker;
import com.hd.textonphoto.ui.customview.stickerpro.TextSticker;
import com.hd.textonphoto.ui.share.ShareActivity;
import com.hd.textonphoto.ui.sticker.StickersActivity;
import com.hd.textonphoto.ui.typography.TypographyActivity;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L); // the clock restarts per test
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        File file = new File(AppConstant.MAIN_PHOTO_PATH);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        for (int i = 0; i < 200 && main.imageView.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(main.imageView.getDrawable());
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private void slide(SeekBar seekBar, int progress) {
        main.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        main.onStopTrackingTouch(seekBar);
    }

    /** A touch on the editor's photo area at (x, y) of the sticker view. */
    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                x + main.stickerView.getLeft(), y + main.stickerView.getTop(), 0);
        main.layoutZoom.dispatchTouchEvent(event);
        idle();
    }

    /** Picks a colour in the picker that is open: red all up, green and blue down. */
    private void pickRed() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ViewGroup layout = (ViewGroup) custom.getChildAt(0);
        ((SeekBar) layout.getChildAt(1)).setProgress(255);
        ((SeekBar) layout.getChildAt(2)).setProgress(0);
        ((SeekBar) layout.getChildAt(3)).setProgress(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private TextSticker addText(String text) {
        tap(main.rvBottomBar, 1);
        main.edtInputText.setText(text);
        click(R.id.tvAdd);
        return (TextSticker) main.stickerView.getCurrentSticker();
    }

    @Test
    public void addTextPutsStickerAndRefusesEmpty() {
        tap(main.rvBottomBar, 1);
        assertEquals(View.VISIBLE, main.llAddText.getVisibility());
        click(R.id.tvAdd);
        assertNull(main.stickerView.getCurrentSticker());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.message_text_empty), toast.getText().toString());

        TextSticker sticker = addText("Hello");
        assertEquals("Hello", sticker.getText().toString());
        assertEquals(View.GONE, main.llAddText.getVisibility());
        assertEquals(View.VISIBLE, main.llBottomBarEditText.getVisibility());
    }

    @Test
    public void editChangesSelectedText() {
        TextSticker sticker = addText("Hello");
        tap(main.rvEditText, 1);
        assertEquals("Hello", main.edtInputEditText.getText().toString());
        main.edtInputEditText.setText("Bye");
        click(R.id.tvEdit);
        assertEquals("Bye", sticker.getText().toString());
    }

    @Test
    public void fontSizeColorAndAlpha() {
        TextSticker sticker = addText("Hello");
        tap(main.rvEditText, 2);
        assertEquals(View.VISIBLE, main.seekBarSize.getVisibility());
        Typeface before = sticker.getTypeface();
        tap(main.rvFont, 1);
        assertNotSame(before, sticker.getTypeface());
        tap(main.rvEditText, 4);
        slide(main.seekBarBorderHeight, 100); // Robolectric measures no text: a tall box fits it
        tap(main.rvEditText, 2);
        slide(main.seekBarSize, 50);
        assertEquals(45, sticker.getRealTextSize(), 0);
        slide(main.seekBarSize, 5);
        assertEquals(10, sticker.getRealTextSize(), 0);

        tap(main.rvEditText, 3);
        assertEquals(View.VISIBLE, main.llEditorColor.getVisibility());
        tap(main.rvColor, 2);
        assertEquals(Color.BLACK, sticker.getTextPaint().getColor());
        tap(main.rvColor, 0);
        pickRed();
        assertEquals(Color.RED, sticker.getTextPaint().getColor());
        slide(main.seekBarAlphaText, 100);
        assertEquals(100, sticker.getTextPaint().getAlpha());
    }

    @Test
    public void backgroundColorAndSliders() {
        TextSticker sticker = addText("Hello");
        assertNull(sticker.getBackgroundDrawable());
        tap(main.rvEditText, 4);
        assertEquals(Color.parseColor("#81d4fa"), sticker.getBackgroundDrawable().getBkgColor());
        click(R.id.llChangeColor);
        pickRed();
        slide(main.seekBarBorder, 40);
        slide(main.seekBarBorderAlpha, 90);
        slide(main.seekBarBorderWidth, 300);
        slide(main.seekBarBorderHeight, 120);
        BackgroundDrawable background = sticker.getBackgroundDrawable();
        assertEquals(Color.RED, background.getBkgColor());
        assertEquals(40f, background.getCornerRadius(), 0);
        assertEquals(90, background.getAlpha());
        assertEquals(300, sticker.getWidth());
        assertEquals(120, sticker.getHeight());
    }

    @Test
    public void borderAndShadow() {
        TextSticker sticker = addText("Hello");
        tap(main.rvEditText, 5);
        assertEquals(4f, sticker.getStrokeWidth(), 0);
        tap(main.rvColorBorder, 1);
        assertEquals(Color.WHITE, sticker.getStrokeColor());
        slide(main.seekBarBorderText, 10);
        assertEquals(10f, sticker.getStrokeWidth(), 0);

        tap(main.rvEditText, 6);
        assertEquals(5, main.seekBarShadowText.getProgress());
        tap(main.rvColorShadow, 2);
        assertEquals(Color.BLACK, sticker.getShadowColor());
        assertEquals(0.5f, sticker.getShadowDxDy(), 0);
        slide(main.seekBarShadowText, 15);
        assertEquals(1.5f, sticker.getShadowDxDy(), 0);
    }

    @Test
    public void stylePresetsFlagsAndAlign() {
        TextSticker sticker = addText("Hello");
        tap(main.rvEditText, 7);
        tap((RecyclerView) main.findViewById(R.id.rvStyle), 1);
        assertEquals(Color.RED, sticker.getTextPaint().getColor());
        assertEquals(Color.BLUE, sticker.getStrokeColor());
        assertEquals(Color.YELLOW, sticker.getShadowColor());
        click(R.id.styleBold);
        click(R.id.styleItalic);
        click(R.id.styleUnderline);
        click(R.id.styleStrike);
        assertTrue(sticker.getBold() && sticker.getItalic() && sticker.getUnderline() && sticker.getStrike());
        assertEquals(-0.25f, sticker.getTextPaint().getTextSkewX(), 0);
        assertTrue(sticker.getTextPaint().isUnderlineText() && sticker.getTextPaint().isStrikeThruText());
        click(R.id.styleNormal);
        assertFalse(sticker.getBold() || sticker.getItalic() || sticker.getUnderline() || sticker.getStrike());
        assertFalse(sticker.getTextPaint().isUnderlineText() || sticker.getTextPaint().isStrikeThruText());

        tap(main.rvEditText, 8);
        click(R.id.gravityRight);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, ReflectionHelpers.getField(sticker, "alignment"));
    }

    @Test
    public void stickerIconsAndTouches() {
        TextSticker sticker = addText("Hello");
        PointF center = sticker.getMappedCenterPoint();
        drag(center.x, center.y, center.x + 30, center.y + 10);
        assertEquals(center.x + 30, sticker.getMappedCenterPoint().x, 0.5);
        float[] c = sticker.getMappedBoundPoints();
        float scale = sticker.getCurrentScale();
        drag(c[6], c[7], c[6] + 20, c[7] - 20); // zoom icon
        assertTrue(sticker.getCurrentScale() > scale);
        assertNotEquals(0, sticker.getCurrentAngle(), 1);
        c = sticker.getMappedBoundPoints();
        drag(c[4], c[5], c[4], c[5]); // reset icon
        assertEquals(0, sticker.getCurrentAngle(), 0.01);
        c = sticker.getMappedBoundPoints();
        drag(c[2], c[3], c[2], c[3]); // edit icon
        assertEquals(View.VISIBLE, main.llEditText.getVisibility());

        drag(5, 5, 5, 5); // outside
        assertEquals(View.INVISIBLE, main.llBottomBarEditText.getVisibility());
        assertEquals(View.GONE, main.llEditText.getVisibility());
        center = sticker.getMappedCenterPoint();
        drag(center.x, center.y, center.x, center.y);
        assertEquals(View.VISIBLE, main.llBottomBarEditText.getVisibility());
        drag(c[0], c[1], c[0], c[1]); // delete icon
        assertNull(main.stickerView.getCurrentSticker());

        pinch(200, 250, 500);
        assertEquals(2f, main.stickerView.getScaleX(), 0.01);
    }

    private void drag(float x, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Two fingers on the photo, put down spans[0] apart and moved to the other spans. */
    private void pinch(float... spans) {
        long t = SystemClock.uptimeMillis();
        main.layoutZoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        int pointer = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        main.layoutZoom.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | pointer, spans[0]));
        for (float span : spans) main.layoutZoom.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, span));
        main.layoutZoom.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_UP | pointer, spans[spans.length - 1]));
        main.layoutZoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    private static MotionEvent twoFingers(long t, int action, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + i * span;
            coords[i].y = 10;
        }
        return MotionEvent.obtain(t, t, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void flipsAndRotationChangePhoto() {
        tap(main.rvBottomBar, 6);
        assertEquals(matrix(-1, 1, 0), shownMatrix());
        tap(main.rvBottomBar, 7);
        assertEquals(matrix(-1, -1, 0), shownMatrix());
        tap(main.rvBottomBar, 6);
        tap(main.rvBottomBar, 8);
        assertEquals(matrix(1, -1, -90), shownMatrix());
        tap(main.rvBottomBar, 8);
        tap(main.rvBottomBar, 8);
        assertEquals(matrix(1, -1, -270), shownMatrix());
        tap(main.rvBottomBar, 8);
        assertEquals(matrix(1, -1, 0), shownMatrix());
    }

    private static Matrix matrix(float sx, float sy, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        matrix.postRotate(degrees);
        return matrix;
    }

    /** The transform that made the shown photo from the loaded one (Robolectric draws no pixels). */
    private Matrix shownMatrix() {
        return shadowOf(((BitmapDrawable) main.imageView.getDrawable()).getBitmap()).getCreatedFromMatrix();
    }

    @Test
    public void doneSavesAndShares() throws Exception {
        addText("Hello");
        click(R.id.btnDone);
        Intent share = null;
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(10);
            idle();
            share = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = (File) share.getSerializableExtra("file");
        assertEquals(new File(AppConstant.FOLDER_PATH), file.getParentFile());
        assertTrue(file.getName().matches("TextOnPhoto_\\d{14}\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(main.stickerView.getWidth(), saved.getWidth());
        assertEquals(Uri.fromFile(file), shadowOf(main.getApplication()).getBroadcastIntents().get(0).getData());
        assertEquals(main.getString(R.string.saved_in) + " " + file, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesInnermostFirst() {
        tap(main.rvBottomBar, 1);
        main.onBackPressed();
        assertEquals(View.GONE, main.llAddText.getVisibility());
        addText("Hello");
        tap(main.rvEditText, 2);
        click(R.id.btnBackEditText);
        assertEquals(View.GONE, main.findViewById(R.id.llEditorFont).getVisibility());
        assertEquals(View.VISIBLE, main.llBottomBarEditText.getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.llBottomBarEditText.getVisibility());
        main.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void emojiScreenAddsSticker() {
        tap(main.rvBottomBar, 3);
        pickImage(StickersActivity.class, 0);
        Sticker sticker = main.stickerView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(64, sticker.getWidth());
        float[] c = sticker.getMappedBoundPoints();
        drag(c[2], c[3], c[2], c[3]); // flip icon
        assertTrue(sticker.isFlippedHorizontally());
        c = sticker.getMappedBoundPoints();
        drag(c[0], c[1], c[0], c[1]); // delete icon (left top, also when flipped)
        assertNull(main.stickerView.getCurrentSticker());
    }

    /** Taps the image at this position in the screen the editor started, which closes. */
    private Intent pickImage(Class<? extends Activity> screen, int position) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> child = Robolectric.buildActivity(screen, intent).setup();
        tap(child.get().findViewById(R.id.rvImage), position);
        assertTrue(child.get().isFinishing());
        child.destroy();
        return intent;
    }

    @Test
    public void artScreenAddsAndEditModeReplacesArtWord() {
        tap(main.rvBottomBar, 2);
        pickImage(TypographyActivity.class, 0);
        ArtWordSticker sticker = (ArtWordSticker) main.stickerView.getCurrentSticker();
        assertEquals(View.VISIBLE, main.layoutEditArtTool.getVisibility());
        tap(main.rvColor, 2);

        Drawable first = sticker.getDrawable();
        float[] c = sticker.getMappedBoundPoints();
        drag(c[2], c[3], c[2], c[3]); // edit icon
        assertTrue(pickImage(TypographyActivity.class, 1).getBooleanExtra(TypographyActivity.KEY_IS_EDIT, false));
        assertSame(sticker, main.stickerView.getCurrentSticker());
        assertNotSame(first, sticker.getDrawable());
        assertEquals(Color.BLACK, sticker.getArtWord().textColor);
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), sticker.getDrawable().getColorFilter());
    }

    @Test
    public void artToolsColourAndSlider() {
        tap(main.rvBottomBar, 2);
        pickImage(TypographyActivity.class, 0);
        ArtWord artWord = ((ArtWordSticker) main.stickerView.getCurrentSticker()).getArtWord();
        assertTrue(main.findViewById(R.id.layoutTextColor).isSelected());
        tap(main.rvColor, 0);
        pickRed();
        slide(main.seekBarAlphaText, 100);
        click(R.id.layoutBackground);
        assertTrue(main.findViewById(R.id.layoutBackground).isSelected());
        assertFalse(main.findViewById(R.id.layoutTextColor).isSelected());
        tap(main.rvColor, 1);
        slide(main.seekBarAlphaText, 120);
        click(R.id.layoutBorder);
        assertEquals(150, main.seekBarAlphaText.getMax());
        tap(main.rvColor, 2);
        slide(main.seekBarAlphaText, 30);
        assertEquals(Color.RED, artWord.textColor);
        assertEquals(100, artWord.textAlpha);
        assertEquals(Color.WHITE, artWord.bgColor);
        assertEquals(120, artWord.bgAlpha);
        assertEquals(Color.BLACK, artWord.borderColor);
        assertEquals(30, artWord.radius);

        main.onBackPressed();
        assertEquals(View.GONE, main.layoutEditArtTool.getVisibility());
        addText("Hello");
        tap(main.rvEditText, 3); // the text alpha slider again
        assertEquals(255, main.seekBarAlphaText.getMax());
        assertEquals(main.getString(R.string.alpha), main.tvTextSeekbar.getText().toString());
    }
}
