/*
 * Robolectric tests of the photo editor, MainActivity, which is opened on the test photo before
 * each test. The tests tap positions in its bars, click panel buttons and drag on the photo area,
 * then read the current sticker, the shown photo or the started screen. From the taps below,
 * bottom bar positions 0 to 3 replace the photo, add text, add art and add an emoji, and 6, 7 and
 * 8 flip horizontally, flip vertically and rotate. Edit-text bar positions 1 to 8 open edit, font
 * and size, colour, background, stroke, shadow, style and alignment.
 */
package com.hd.textonphoto.ui.main;

import static com.hd.textonphoto.TestSteps.*;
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
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.stickerpro.ArtWordSticker;
import com.hd.textonphoto.ui.customview.stickerpro.DrawableSticker;
import com.hd.textonphoto.ui.customview.stickerpro.Sticker;
import com.hd.textonphoto.ui.customview.stickerpro.TextSticker;
import com.hd.textonphoto.ui.share.ShareActivity;
import com.hd.textonphoto.ui.sticker.StickersActivity;
import com.hd.textonphoto.ui.typography.TypographyActivity;
import com.hd.textonphoto.utils.AppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        controller = openEditor();
        main = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private void slide(SeekBar seekBar, int progress) {
        // Wraps setProgress in the activity's start and stop tracking callbacks, in the order a
        // finger drag on the bar sends them.
        main.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        main.onStopTrackingTouch(seekBar);
    }

    /** Picks red in the open colour picker. */
    private void pickRed() {
        // The picker's custom layout holds the three seek bars at children 1 to 3. Setting them to
        // 255, 0 and 0 makes pure red before the positive button confirms it.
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
        // Position 1 opens the add-text panel, and the added sticker becomes the current one.
        tap(main.rvBottomBar, 1);
        main.edtInputText.setText(text);
        click(R.id.tvAdd);
        return (TextSticker) main.stickerView.getCurrentSticker();
    }

    /** A drag on the editor's photo area, at coordinates of the sticker view. */
    private void dragOnPhoto(float x, float y, float toX, float toY) {
        // The drag goes to layoutZoom, so the sticker view's left and top are added to turn
        // sticker view points into layoutZoom points.
        float left = main.stickerView.getLeft(), top = main.stickerView.getTop();
        drag(main.layoutZoom, x + left, y + top, toX + left, toY + top);
    }

    @Test
    public void addTextRefusesEmptyAndEditChangesIt() {
        tap(main.rvBottomBar, 1);
        assertEquals(View.VISIBLE, main.llAddText.getVisibility());
        // Add with empty text must add nothing and show the empty-text toast.
        click(R.id.tvAdd);
        assertNull(main.stickerView.getCurrentSticker());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.message_text_empty), toast.getText().toString());

        TextSticker sticker = addText("Hello");
        assertEquals("Hello", sticker.getText().toString());
        assertEquals(View.GONE, main.llAddText.getVisibility());

        // Position 1 of the edit bar fills the edit field with the sticker's text, and Edit writes
        // the new text back to the same sticker.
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
        Typeface before = sticker.getTypeface();
        tap(main.rvFont, 1);
        assertNotSame(before, sticker.getTypeface());
        tap(main.rvEditText, 4);
        slide(main.seekBarBorderHeight, 100); // Robolectric measures no text: a tall box fits it
        tap(main.rvEditText, 2);
        slide(main.seekBarSize, 50);
        // Worked pairs: slider 50 gives a 45 px text, and slider 5 gives 10 px.
        assertEquals(45, sticker.getRealTextSize(), 0);
        slide(main.seekBarSize, 5);
        assertEquals(10, sticker.getRealTextSize(), 0);

        tap(main.rvEditText, 3);
        // Colour position 2 is black, and position 0 opens the picker.
        tap(main.rvColor, 2);
        assertEquals(Color.BLACK, sticker.getTextPaint().getColor());
        tap(main.rvColor, 0);
        pickRed();
        assertEquals(Color.RED, sticker.getTextPaint().getColor());
        slide(main.seekBarAlphaText, 100);
        assertEquals(100, sticker.getTextPaint().getAlpha());
    }

    @Test
    public void backgroundBorderShadowStyleAndAlign() {
        TextSticker sticker = addText("Hello");
        tap(main.rvEditText, 4);
        // A new text sticker starts with a #81d4fa background.
        assertEquals(Color.parseColor("#81d4fa"), sticker.getBackgroundDrawable().getBkgColor());
        click(R.id.llChangeColor);
        pickRed();
        // Each slider maps one to one: radius 40, alpha 90, width 300 and height 120 are read back
        // below.
        slide(main.seekBarBorder, 40);
        slide(main.seekBarBorderAlpha, 90);
        slide(main.seekBarBorderWidth, 300);
        slide(main.seekBarBorderHeight, 120);
        assertEquals(Color.RED, sticker.getBackgroundDrawable().getBkgColor());
        assertEquals(40f, sticker.getBackgroundDrawable().getCornerRadius(), 0);
        assertEquals(90, sticker.getBackgroundDrawable().getAlpha());
        assertEquals(300, sticker.getWidth());
        assertEquals(120, sticker.getHeight());

        tap(main.rvEditText, 5);
        tap(main.rvColorBorder, 1);
        assertEquals(Color.WHITE, sticker.getStrokeColor());
        slide(main.seekBarBorderText, 10);
        assertEquals(10f, sticker.getStrokeWidth(), 0);

        tap(main.rvEditText, 6);
        tap(main.rvColorShadow, 2);
        assertEquals(Color.BLACK, sticker.getShadowColor());
        slide(main.seekBarShadowText, 15);
        // The shadow slider is divided by ten, so 15 gives a 1.5 offset.
        assertEquals(1.5f, sticker.getShadowDxDy(), 0);

        tap(main.rvEditText, 7);
        // Style preset 1 sets a yellow shadow.
        tap(main.findViewById(R.id.rvStyle), 1);
        assertEquals(Color.YELLOW, sticker.getShadowColor());
        click(R.id.styleBold);
        click(R.id.styleItalic);
        click(R.id.styleUnderline);
        click(R.id.styleStrike);
        assertTrue(sticker.getBold() && sticker.getItalic() && sticker.getUnderline() && sticker.getStrike());
        // Italic is drawn as a -0.25 skew, and underline and strike-through go on the paint's
        // flags.
        assertEquals(-0.25f, sticker.getTextPaint().getTextSkewX(), 0);
        assertTrue(sticker.getTextPaint().isUnderlineText() && sticker.getTextPaint().isStrikeThruText());
        click(R.id.styleNormal);
        // Normal clears all four styles and both paint flags.
        assertFalse(sticker.getBold() || sticker.getItalic() || sticker.getUnderline() || sticker.getStrike());
        assertFalse(sticker.getTextPaint().isUnderlineText() || sticker.getTextPaint().isStrikeThruText());

        tap(main.rvEditText, 8);
        click(R.id.gravityRight);
        // The alignment is read from the sticker's field by reflection.
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, ReflectionHelpers.getField(sticker, "alignment"));
    }

    @Test
    public void stickerIconsAndTouches() {
        TextSticker sticker = addText("Hello");
        PointF center = sticker.getMappedCenterPoint();
        // A drag from the sticker's centre moves it by the same 30 px in x.
        dragOnPhoto(center.x, center.y, center.x + 30, center.y + 10);
        assertEquals(center.x + 30, sticker.getMappedCenterPoint().x, 0.5);
        float[] c = sticker.getMappedBoundPoints();
        float scale = sticker.getCurrentScale();
        dragOnPhoto(c[6], c[7], c[6] + 20, c[7] - 20); // zoom icon
        assertTrue(sticker.getCurrentScale() > scale);
        // Dragging the zoom corner up and to the right both enlarges and turns the sticker, so the
        // angle is no longer about 0.
        assertNotEquals(0, sticker.getCurrentAngle(), 1);
        c = sticker.getMappedBoundPoints();
        dragOnPhoto(c[4], c[5], c[4], c[5]); // reset icon
        assertEquals(0, sticker.getCurrentAngle(), 0.01);
        c = sticker.getMappedBoundPoints();
        dragOnPhoto(c[2], c[3], c[2], c[3]); // edit icon
        assertEquals(View.VISIBLE, main.llEditText.getVisibility());

        // A touch on empty photo hides the edit-text bar and its panel. A touch on the sticker
        // shows the bar again.
        dragOnPhoto(5, 5, 5, 5); // outside
        assertEquals(View.INVISIBLE, main.llBottomBarEditText.getVisibility());
        assertEquals(View.GONE, main.llEditText.getVisibility());
        center = sticker.getMappedCenterPoint();
        dragOnPhoto(center.x, center.y, center.x, center.y);
        assertEquals(View.VISIBLE, main.llBottomBarEditText.getVisibility());

        // The pinch on the photo area zooms the sticker view itself, to scale 2.
        pinch(main.layoutZoom, 10, 10, 200, 250, 500);
        assertEquals(2f, main.stickerView.getScaleX(), 0.01);
    }

    @Test
    public void flipsAndRotationChangePhoto() {
        tap(main.rvBottomBar, 6, 7);
        // Flipping both axes is a scale of -1, -1 with no turn.
        assertEquals(matrix(-1, -1, 0), shownMatrix());
        tap(main.rvBottomBar, 6, 8);
        // Flipping H again undoes the horizontal flip, and each rotate tap adds -90 degrees.
        assertEquals(matrix(1, -1, -90), shownMatrix());
        tap(main.rvBottomBar, 8, 8, 8);
        // Three more taps make four quarter turns, -360 degrees, which is the same as none.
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
    public void doneSavesAndShares() {
        addText("Hello");
        click(R.id.btnDone);
        // The share screen is started only after pending work has run, so the test idles until it
        // appears.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = (File) share.getSerializableExtra("file");
        assertEquals(new File(AppConstant.FOLDER_PATH), file.getParentFile());
        // The file name is TextOnPhoto_ plus 14 digits, and the saved image is as wide as the
        // sticker view.
        assertTrue(file.getName().matches("TextOnPhoto_\\d{14}\\.png"));
        assertEquals(main.stickerView.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        // The first broadcast carries the saved file's URI, and the toast names the file.
        assertEquals(Uri.fromFile(file), shadowOf(main.getApplication()).getBroadcastIntents().get(0).getData());
        assertEquals(main.getString(R.string.saved_in) + " " + file, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesInnermostFirst() {
        tap(main.rvBottomBar, 1);
        // Back first closes the add-text panel.
        main.onBackPressed();
        assertEquals(View.GONE, main.llAddText.getVisibility());
        addText("Hello");
        tap(main.rvEditText, 2);
        // btnBackEditText closes the font panel but leaves the edit-text bar shown. The next back
        // hides the bar, and the one after that asks to exit.
        click(R.id.btnBackEditText);
        assertEquals(View.GONE, main.findViewById(R.id.llEditorFont).getVisibility());
        assertEquals(View.VISIBLE, main.llBottomBarEditText.getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.llBottomBarEditText.getVisibility());
        main.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // In this dialog the negative button is the one that finishes the editor.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void replaceShowsPickedPhotoUnzoomedUnflippedUnrotated() throws Exception {
        tap(main.rvBottomBar, 6, 8); // Flip H, Rotate
        // The scale is set directly to a zoomed value so that the reset after the pick can be
        // seen.
        main.layoutZoom.scale = 3; // as after a pinch
        tap(main.rvBottomBar, 0);
        answerPermissions(main, true);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The image view is cleared first, so any drawable read afterward can only come from the
        // picked photo.
        main.imageView.setImageDrawable(null);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo("template/template_2.png")));
        Bitmap photo = shown(main.imageView);
        assertEquals(0xFF1E88E5, photo.getPixel(150, 100)); // the blue square of template_2
        // The picked photo shows landscape at zoom 1, without the earlier flip and rotation.
        assertTrue(photo.getWidth() > photo.getHeight());
        assertEquals(1f, main.layoutZoom.scale, 0f);
        tap(main.rvBottomBar, 8); // rotation starts again from 0
        assertTrue(shown(main.imageView).getHeight() > shown(main.imageView).getWidth());
    }

    /** Taps the image at this position in the screen the editor started, which closes. */
    private Intent pickImage(Class<? extends Activity> screen, int position) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The child screen is built from the editor's intent, and tapping an image must close it.
        ActivityController<? extends Activity> child = Robolectric.buildActivity(screen, intent).setup();
        tap(child.get().findViewById(R.id.rvImage), position);
        assertTrue(child.get().isFinishing());
        child.destroy();
        return intent;
    }

    @Test
    public void emojiScreenAddsSticker() {
        tap(main.rvBottomBar, 3);
        pickImage(StickersActivity.class, 0);
        Sticker sticker = main.stickerView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(64, sticker.getWidth());
        float[] c = sticker.getMappedBoundPoints();
        // The icon at c[2], c[3] flips an emoji sticker, whereas on a text sticker it edits.
        dragOnPhoto(c[2], c[3], c[2], c[3]); // flip icon
        assertTrue(sticker.isFlippedHorizontally());
        c = sticker.getMappedBoundPoints();
        dragOnPhoto(c[0], c[1], c[0], c[1]); // delete icon (left top, also when flipped)
        assertNull(main.stickerView.getCurrentSticker());
    }

    @Test
    public void artScreenAddsAndEditModeReplacesArtWord() {
        tap(main.rvBottomBar, 2);
        pickImage(TypographyActivity.class, 0);
        ArtWordSticker sticker = (ArtWordSticker) main.stickerView.getCurrentSticker();
        // Adding art opens the art tool panel, and colour position 2 makes the art black.
        assertEquals(View.VISIBLE, main.layoutEditArtTool.getVisibility());
        tap(main.rvColor, 2);

        Drawable first = sticker.getDrawable();
        float[] c = sticker.getMappedBoundPoints();
        dragOnPhoto(c[2], c[3], c[2], c[3]); // edit icon
        // The edit icon reopens the art screen in edit mode, and the art picked there replaces the
        // drawable of the same sticker.
        assertTrue(pickImage(TypographyActivity.class, 1).getBooleanExtra(TypographyActivity.KEY_IS_EDIT, false));
        assertSame(sticker, main.stickerView.getCurrentSticker());
        assertNotSame(first, sticker.getDrawable());
        assertArrayEquals(c, sticker.getMappedBoundPoints(), 0.01f); // new art fills the same frame
        // The black chosen before the edit carries over to the new art, both as its text colour
        // and as a SRC_ATOP filter on its drawable.
        assertEquals(Color.BLACK, sticker.getArtWord().textColor);
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), sticker.getDrawable().getColorFilter());
    }

    @Test
    public void artToolsColourAndSlider() {
        tap(main.rvBottomBar, 2);
        pickImage(TypographyActivity.class, 0);
        ArtWord artWord = ((ArtWordSticker) main.stickerView.getCurrentSticker()).getArtWord();
        // One slider sets each part's value: text alpha first, then background alpha after
        // layoutBackground is chosen, then the radius after layoutBorder is chosen, at which point
        // the slider's maximum becomes 150.
        tap(main.rvColor, 0);
        pickRed();
        slide(main.seekBarAlphaText, 100);
        click(R.id.layoutBackground);
        // Choosing the background part deselects the text colour part.
        assertFalse(main.findViewById(R.id.layoutTextColor).isSelected());
        tap(main.rvColor, 1);
        slide(main.seekBarAlphaText, 120);
        click(R.id.layoutBorder);
        assertEquals(150, main.seekBarAlphaText.getMax());
        tap(main.rvColor, 2);
        slide(main.seekBarAlphaText, 30);
        // Each value stays with the part that was chosen when it was set.
        assertEquals(Color.RED, artWord.textColor);
        assertEquals(100, artWord.textAlpha);
        assertEquals(Color.WHITE, artWord.bgColor);
        assertEquals(120, artWord.bgAlpha);
        assertEquals(Color.BLACK, artWord.borderColor);
        assertEquals(30, artWord.radius);
    }
}
