/*
 * Runs the photo editing screen. It shows the main photo and lets the user flip, rotate, crop,
 * filter or replace it, and it layers text, image and art-word stickers on top through a
 * StickerView. Taps on the two horizontal button bars arrive as POSITION_BUTTON_BAR message
 * events. Each tap goes, by its bar type, to a handler that opens a tool panel; that panel's
 * colour lists, font list, style list and sliders then edit whichever sticker is current. The
 * field typeColor records which property the next colour pick or the shared seekBarAlphaText
 * slider targets, and it must be set before either is used. Saving renders the sticker view to a
 * PNG on a worker thread and then opens the share screen, after an interstitial ad only for
 * non-purchasers with interstitials enabled.
 */
package com.hd.textonphoto.ui.main;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hd.textonphoto.MyApplication;
import com.hd.textonphoto.R;
import com.hd.textonphoto.data.IDataManager;
import com.hd.textonphoto.ui.base.BaseActivity;
import com.hd.textonphoto.ui.crop.CropActivity;
import com.hd.textonphoto.ui.customview.scaleimageview.OnZoomLayoutListener;
import com.hd.textonphoto.ui.customview.scaleimageview.ZoomLayout;
import com.hd.textonphoto.ui.customview.stickerpro.ArtWordSticker;
import com.hd.textonphoto.ui.customview.stickerpro.BackgroundDrawable;
import com.hd.textonphoto.ui.customview.stickerpro.BitmapStickerIcon;
import com.hd.textonphoto.ui.customview.stickerpro.DeleteIconEvent;
import com.hd.textonphoto.ui.customview.stickerpro.DrawableSticker;
import com.hd.textonphoto.ui.customview.stickerpro.FlipHorizontallyEvent;
import com.hd.textonphoto.ui.customview.stickerpro.ResetRotationEvent;
import com.hd.textonphoto.ui.customview.stickerpro.Sticker;
import com.hd.textonphoto.ui.customview.stickerpro.StickerIconEvent;
import com.hd.textonphoto.ui.customview.stickerpro.StickerView;
import com.hd.textonphoto.ui.customview.stickerpro.TextSticker;
import com.hd.textonphoto.ui.customview.stickerpro.ZoomIconEvent;
import com.hd.textonphoto.ui.filter.FilterActivity;
import com.hd.textonphoto.ui.main.styles.ManagerStyles;
import com.hd.textonphoto.ui.main.styles.Style;
import com.hd.textonphoto.ui.main.styles.StyleAdapter;
import com.hd.textonphoto.ui.purchase.PurchaseActivity;
import com.hd.textonphoto.ui.share.ShareActivity;
import com.hd.textonphoto.ui.sticker.StickersActivity;
import com.hd.textonphoto.ui.typography.TypographyActivity;
import com.hd.textonphoto.utils.AdUtil.BannerUtils;
import com.hd.textonphoto.utils.AdUtil.InterstitialUtils;
import com.hd.textonphoto.utils.AdUtil.NativeAdsUtils;
import com.hd.textonphoto.utils.AppConstant;
import com.hd.textonphoto.utils.ColorPickerDialogUtil;
import com.hd.textonphoto.utils.CommonUtil;
import com.hd.textonphoto.utils.DialogUtil;
import com.hd.textonphoto.utils.MessageEvent;
import com.hd.textonphoto.utils.UpdateSDCard;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

public class MainActivity extends BaseActivity
    implements ColorAdapter.ColorAdapterListener, FontAdapter.FontAdapterListener,
    SeekBar.OnSeekBarChangeListener, StyleAdapter.StyleRandomAdapterLisener, ImagePickerCallback
    , ColorPickerDialogUtil.ColorPickerListener {

  /**
   * Intent extra keys under which handleEventBottomBar passes the current rotation and flip state
   * to CropActivity.
   */
  public static final String KEY_DEGREE = "degree";
  public static final String IS_FLIP_V = "isFlipV";
  public static final String IS_FLIP_H = "isFlipH";
  /**
   * Defaults for text stickers: DEFAULT_TEXT_COLOR is used by addTextSticker, the stroke colour by
   * updateStrokeUI when a sticker has no stroke yet, and the shadow colour by updatShadowUI when
   * it has no shadow yet.
   */
  public static final int DEFAULT_TEXT_COLOR = Color.WHITE;
  public static final int DEFAULT_STROKE_COLOR = Color.parseColor("#f8bbd0");
  public static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#cfd8dc");
  /**
   * Defaults for a text background that updateBackgroundUI creates (colour, alpha out of 255,
   * corner radius), and the stroke width and shadow offset that the border and shadow panels apply
   * when a sticker has none yet.
   */
  private final int DEFAULT_BG_COLOR = Color.parseColor("#81d4fa");
  private final int DEFAULT_BG_ALPHA = 200;
  private final int DEFAULT_CORNNER_RADIUS = 15;
  private final int DEFAULT_TEXT_BORDER = 4;
  private final float DEFAULT_TEXT_SHADOW = 0.5f;

  /**
   * Slider maxima set in initSeekBar. changeSeekBarSize maps the size slider's 0..100 to 10..90,
   * getShadowValue maps the shadow slider's 0..30 to 0.0..3.0, and the border width and height
   * sliders show any background size above 500 at their end stop.
   */
  private final int BG_ALPHA_MAX = 255;
  private final int CONNER_RADIUS_MAX = 100;
  private final int TEXT_SIZE_MAX = 100;
  private final int BORDER_SIZE_MAX = 500;
  private final int ALPHA_TEXT_MAX = 255;
  private final int STROKE_SIZE_MAX = 20;
  private final int SHADOW_SIZE_MAX = 30;
  /**
   * Maxima for seekBarAlphaText while the art-word tools own it; showLayoutArtTool picks one per
   * mode, using MAX_RADIUS when the slider edits the border radius instead of an alpha.
   */
  private final int MAX_TEXT_ALPHA = 255;
  private final int MAX_BG_ALPHA = 255;
  private final int MAX_RADIUS = 150;

  /**
   * A tapped ButtonBar carries one of these two bar types plus a button type. Both bars reuse the
   * button numbers 0..8, so the bar type decides whether handleEventBottomBar or
   * handleEventEditTextBar reads them.
   */
  private final int TYPE_BAR_BOTTOM = 100;
  private final int TYPE_BAR_EDIT_TEXT = 101;
  private final int TYPE_BUTTON_ADD_TEXT = 0;
  private final int TYPE_BUTTON_TEXT_STICKER = 1;
  private final int TYPE_BUTTON_EMOJI = 2;
  private final int TYPE_BUTTON_FILTER = 3;
  private final int TYPE_BUTTON_REPLACE = 4;
  private final int TYPE_BUTTON_CROP = 5;
  private final int TYPE_BUTTON_FLIP_H = 6;
  private final int TYPE_BUTTON_FLIP_V = 7;
  private final int TYPE_BUTTON_ROTATE = 8;
  private final int TYPE_BUTTON_ADD_TEXT_OF_EDIT_TEXT = 0;
  private final int TYPE_BUTTON_EDIT_TEXT = 1;
  private final int TYPE_BUTTON_FONT = 2;
  private final int TYPE_BUTTON_TEXT_COLOR = 3;
  private final int TYPE_BUTTON_BACKGROUND = 4;
  private final int TYPE_BUTTON_TEXT_BORDER = 5;
  private final int TYPE_BUTTON_TEXT_SHADOW = 6;
  private final int TYPE_BUTTON_STYLE = 7;
  private final int TYPE_BUTTON_TEXT_ALIGN = 8;

  /**
   * True only while the user is dragging a slider; onStartTrackingTouch sets it and
   * onStopTrackingTouch clears it. onProgressChanged ignores every other change, so the
   * setProgress calls that the update*UI methods and showLayoutArtTool make to mirror a sticker
   * never write back into it.
   */
  boolean isTouchSeebar;
  @BindView(R.id.imageView) ImageView imageView;
  @BindView(R.id.stickerView) StickerView stickerView;
  @BindView(R.id.llBottomBarEditText) LinearLayout llBottomBarEditText;
  @BindView(R.id.llEditText) LinearLayout llEditText;
  @BindView(R.id.edtInputText) EditText edtInputText;
  @BindView(R.id.seekBarBoderAlpha) SeekBar seekBarBorderAlpha;
  @BindView(R.id.seekBarBoder) SeekBar seekBarBorder;
  @BindView(R.id.rvFont) RecyclerView rvFont;
  @BindView(R.id.rvColor) RecyclerView rvColor;
  @BindView(R.id.llAddText) LinearLayout llAddText;
  @BindView(R.id.llEditorColor) LinearLayout llEditorColor;
  @BindView(R.id.rvColorBorder) RecyclerView rvColorBorder;
  @BindView(R.id.rvColorShadow) RecyclerView rvColorShadow;
  @BindView(R.id.edtInputEditText) EditText edtInputEditText;
  @BindView(R.id.llTextBorder) LinearLayout llTextBorder;
  @BindView(R.id.llTextShadow) LinearLayout llTextShadow;
  @Inject IDataManager dataManager;
  @BindView(R.id.layoutMain) RelativeLayout layoutMain;
  @BindView(R.id.colorBg) View llChangeColor;
  @BindView(R.id.ivGoPremium) ImageView ivGoPremium;
  @BindView(R.id.seekBarSize) SeekBar seekBarSize;
  @BindView(R.id.layoutZoom) ZoomLayout layoutZoom;
  @BindView(R.id.seekBarBoderWidth) SeekBar seekBarBorderWidth;
  @BindView(R.id.seekBarBoderHeight) SeekBar seekBarBorderHeight;
  @BindView(R.id.seekBarAlphaText) SeekBar seekBarAlphaText;
  @BindView(R.id.seekBarBorderText) SeekBar seekBarBorderText;
  @BindView(R.id.seekBarShadowText) SeekBar seekBarShadowText;
  @BindView(R.id.layoutEditArtTool) LinearLayout layoutEditArtTool;
  @BindView(R.id.rvEditText) RecyclerView rvEditText;
  @BindView(R.id.tvTextSeekbar) TextView tvTextSeekbar;
  @BindView(R.id.rvBottomBar) RecyclerView rvBottomBar;
  @BindView(R.id.layoutNativeAds) LinearLayout layoutNativeAds;
  /**
   * Icon sets that the sticker listener swaps onto the view. Drawable stickers get the flip icon;
   * text and art-word stickers get the edit icon in its place.
   */
  public List<BitmapStickerIcon> listIconSticker = new ArrayList<>();
  public List<BitmapStickerIcon> listIconText = new ArrayList<>();
  /**
   * A ButtonBar built already marked selected, which the edit icon hands to showLayout to open the
   * edit-text panel without a tap on the bar.
   */
  private ButtonBar buttonBarEditText;
  private UnifiedNativeAd nativeAd;
  private AdView adViewAdmob;
  private BottombarAdapter bottomBarEditTextAdapter;
  private ColorAdapter colorAdapter;
  private FontAdapter fontAdapter;
  /**
   * The photo as Glide decoded it. updateBitmap always transforms this bitmap, so flips and
   * rotations are applied from scratch instead of stacking on the previous result. It is null
   * until the first load finishes.
   */
  private Bitmap originalBitmap;
  private ImagePicker imagePicker;
  /**
   * The property that the next colour pick or seekBarAlphaText change applies to; null until a
   * colour tool or an art tool sets it.
   */
  private TypeColor typeColor;
  /**
   * Folder that onPause deletes; onImagesChosen sets it to the parent folder of the picked image.
   */
  private String pathFolderCache = "";
  private Dialog dialogSaveImage;
  private StyleAdapter styleRandomAdapter;
  private ArrayList<Style> listTyleRandom = new ArrayList<Style>();
  private ViewAnimator viewAnimator;

  /**
   * Every tool panel above the text bar. Both showLayout overloads, goneBottomLayoutChild and
   * checkBottomLayoutChildVisible scan this array, so a new panel must be listed here to close
   * when another one opens.
   */
  int [] listLayout = {
      R.id.llEditorFont,R.id.llEditorSize,R.id.llEditorColor,R.id.llEditorBorder,R.id.llTextBorder,
      R.id.llTextShadow,R.id.llStyle,R.id.llTextAlign,
      R.id.llAddText,R.id.llEditText,
  };

  /**
   * The three art-word tool tabs; setArtToolSelected marks exactly one of them as selected.
   */
  int[] listArtLayout = {R.id.layoutTextColor, R.id.layoutBackground, R.id.layoutBorder,};

  /**
   * Flip state of the preview, toggled by the bottom bar, reset by loadImage and sent to
   * CropActivity.
   */
  private boolean isFlipH;

  private boolean isFlipV;

  /**
   * Preview rotation, always one of 0, -90, -180 or -270 as the rotate button steps it.
   */
  private int degrees = 0;

  /**
   * Loads the art-word drawable at pathName from the assets and adds it as a new ArtWordSticker,
   * using a fresh ArtWord's text colour and alpha. SRC_ATOP paints that colour only over the
   * drawable's existing pixels, so the shape keeps its outline. If the asset cannot be opened, the
   * method returns without adding anything; otherwise it opens the art tools for the new sticker.
   */
  private void addArtWord(String pathName) {
    AssetManager manager = getAssets();
    Drawable drawable;
    try (InputStream open = manager.open(pathName)) {
      drawable = Drawable.createFromStream(open, null);
    } catch (IOException e) {
      return;
    }
    ArtWord artWord = new ArtWord();
    drawable.setColorFilter(artWord.textColor, PorterDuff.Mode.SRC_ATOP);
    drawable.setAlpha(artWord.textAlpha);
    stickerView.addSticker(new ArtWordSticker(artWord, drawable));
    showLayoutArtTool();
  }

  /**
   * Adds a small native ad into layoutNativeAds only when the user has not purchased, the network
   * is connected and the local config enables banners; otherwise nativeAd keeps its old value.
   */
  private void addNativeAd() {
    if (dataManager.isPurchased()) return;
    if (!NetworkUtils.isConnected()) return;
    if (!dataManager.getConfigLocal().isShowBanner()) return;
    nativeAd = NativeAdsUtils.addSmallNativeAd(this,
        findViewById(R.id.layoutNativeAds),
        null);
  }

  /**
   * Adds an asset image as a DrawableSticker. The border and icons are switched on before the add
   * and switched off again if the asset cannot be opened.
   */
  private void addSticker(String imageName) {
    setShowSickerIcon(true);
    Drawable drawable;
    try (InputStream open = getAssets().open(imageName)) {
      drawable = Drawable.createFromStream(open, null);
      stickerView.addSticker(new DrawableSticker(drawable));
    } catch (IOException e) {
      e.printStackTrace();
      setShowSickerIcon(false);
    }
  }

  /**
   * Adds a new text sticker for message, sized for lineCounts lines; lineCounts must be at least 1
   * because the measured width is divided by it. The text is measured at size 30 with the first
   * font in the assets' font folder. The background is (textWidth + 20) / lines wide and
   * textHeight * lines + 20 high, so a 200 by 30 measure over 2 lines gives 110 by 80.
   */
  private void addTextSticker(String message, int lineCounts) {
    setShowSickerIcon(true);

    Rect bounds = new Rect();
    Paint textPaint = new Paint();

    Typeface tf = Typeface
        .createFromAsset(this.getAssets(), "font/" + getListFont()[0]);
    textPaint.setTypeface(tf);
    textPaint.setTextSize(30);
    textPaint.getTextBounds(message, 0, message.length(), bounds);

    int w = (bounds.width() + 20) / lineCounts;
    int h = bounds.height() * (lineCounts) + 20;
    BackgroundDrawable backgroundDrawable = new BackgroundDrawable();
    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
    backgroundDrawable.setSize(w, h);
    backgroundDrawable.setBounds(5, 5, 5, 5);

    TextSticker textSticker = new TextSticker(getApplicationContext(), backgroundDrawable)
        .setText(message)
        .setTextAlign(Alignment.ALIGN_CENTER)
        .setMaxTextSize(30)
        .setTextColor(DEFAULT_TEXT_COLOR)
        .setLine(lineCounts)
        .resizeText();

    // The font is set on the sticker's own paint after construction, and resizeText is called
    // again after that change.
    textSticker.getTextPaint().setTypeface(tf);
    textSticker.resizeText();

    stickerView.addSticker(textSticker);
  }

  /**
   * Applies the size slider: progress 0..100 becomes size progress * 90 / 100 with a floor of 10,
   * so 50 gives 45, 100 gives 90 and 5 gives 10. The text is measured again at that size with the
   * sticker's typeface and line count, and the background is sized as in addTextSticker. The
   * height never drops below the current height, so shrinking the text keeps a taller box.
   */
  private void changeSeekBarSize(int progress) {
    int size = progress * 90 / 100;
    if (size < 10) size = 10;

    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      String text = currentSticker.getText().toString();
      int line = currentSticker.getLine();

      Paint textPaint = new Paint();
      textPaint.setTypeface(currentSticker.getTypeface());
      textPaint.setTextSize(size);
      Rect bounds = new Rect();
      textPaint.getTextBounds(text, 0, text.length(), bounds);

      int w = (bounds.width() + 20) / line;
      int h = bounds.height() * (line) + 20;
      BackgroundDrawable backgroundDrawable = currentSticker.getBackgroundDrawable();
      if (backgroundDrawable == null) backgroundDrawable = new BackgroundDrawable();

      backgroundDrawable.setSize(w, backgroundDrawable.getHeight() > h ? backgroundDrawable.getHeight() : h);

      currentSticker.setBackgroundDrawableFirst(backgroundDrawable)
          .setMaxTextSize(size)
          .resizeText();

      stickerView.replace(currentSticker);
    }
  }

  /**
   * True when any panel in listLayout is visible.
   */
  private boolean checkBottomLayoutChildVisible() {
    for (int i = 0; i < listLayout.length; i++) {
      if (findViewById(listLayout[i]).getVisibility() == View.VISIBLE) return true;
    }
    return false;
  }

  /**
   * Asks for storage read and write permission through Dexter and opens the image picker only when
   * no permission is denied. The snackbar listener, joined with the first listener into one
   * composite, shows feedback with a settings button when any permission is denied. Request errors
   * are only logged.
   */
  private void checkPermission() {
    MultiplePermissionsListener dialogMultiplePermissionsListener =
        new MultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.getDeniedPermissionResponses().size() <= 0) {
              // A new picker is built right before pickImage, with this activity as its callback.
              initImagePicker();
              imagePicker.pickImage();
            }
          }

          @Override
          public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
              PermissionToken token) {

          }
        };

    MultiplePermissionsListener feedbackViewMultiplePermissionsListener =
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(layoutMain,
            R.string.all_permissions_denied_feedback)
            .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
            .build();

    PermissionRequestErrorListener errorListener =
        new PermissionRequestErrorListener() {
          @Override
          public void onError(DexterError error) {
            LogUtils.e("There was an error: " + error.toString());
          }
        };
    CompositeMultiplePermissionsListener compositePermissionsListener =
        new CompositeMultiplePermissionsListener(dialogMultiplePermissionsListener,
            feedbackViewMultiplePermissionsListener);
    Dexter.withActivity(this)
        .withPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(compositePermissionsListener)
        .withErrorListener(errorListener)
        .check();
  }

  /**
   * Copies the current text sticker's text into the edit field and puts the cursor at its end;
   * does nothing when the current sticker is not text.
   */
  private void editTextSticker() {
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      edtInputEditText.setText(currentSticker.getText().toString());
      edtInputEditText.setSelection(currentSticker.getText().toString().length());
    }
  }

  /**
   * Lists the file names in the assets' font folder, in the order AssetManager returns them, or
   * returns null when the listing throws.
   */
  private String[] getListFont() {
    AssetManager manager = this.getAssets();
    String[] listFont = null;
    try {
      listFont = manager.list("font");
    } catch (IOException e) {
      e.printStackTrace();
    }
    return listFont;
  }

  /**
   * Turns shadow slider progress into the offset and radius passed to setShadowLayer: progress /
   * 10, so 15 gives 1.5 and the maximum of 30 gives 3.0. updatShadowUI reverses this with * 10.
   */
  private float getShadowValue(int shadowValue) {
    return shadowValue / 10f;
  }

  /**
   * Opens ShareActivity with the saved file under ShareActivity.KEY_FILE; File is Serializable, so
   * it goes into the intent directly.
   */
  private void goToShareActivity(File file) {
    Intent intent = new Intent(this, ShareActivity.class);
    intent.putExtra(ShareActivity.KEY_FILE, file);
    startActivity(intent);
  }

  /**
   * Hides the first visible panel in listLayout order and stops there.
   */
  private void goneBottomLayoutChild() {
    for (int i = 0; i < listLayout.length; i++) {
      if(findViewById(listLayout[i]).getVisibility() == View.VISIBLE){
        findViewById(listLayout[i]).setVisibility(View.GONE);
        break;
      }
    }
  }

  /**
   * Runs the main bottom bar's action for typeButton. Replace, text sticker, filter and crop are
   * guarded by CommonUtil.isDoubleClick, so a quick second tap returns early. Flips and rotation
   * only change state and then call updateBitmap.
   */
  private void handleEventBottomBar(int typeButton) {
    switch (typeButton) {
      case TYPE_BUTTON_REPLACE:
        if (CommonUtil.isDoubleClick()) return;
        checkPermission();
        break;
      case TYPE_BUTTON_ADD_TEXT:
        KeyboardUtils.showSoftInput(edtInputText);
        edtInputText.setText("");
        llAddText.setVisibility(View.VISIBLE);
        break;
      case TYPE_BUTTON_TEXT_STICKER:
        if (CommonUtil.isDoubleClick()) return;
        startActivity(new Intent(MainActivity.this, TypographyActivity.class));
        break;
      case TYPE_BUTTON_EMOJI:
        startActivity(new Intent(MainActivity.this, StickersActivity.class));
        break;
      case TYPE_BUTTON_FILTER:
        if (CommonUtil.isDoubleClick()) return;
        startActivity(new Intent(MainActivity.this, FilterActivity.class));
        break;
      case TYPE_BUTTON_CROP:
        if (CommonUtil.isDoubleClick()) return;

        Intent cropIntent = new Intent(MainActivity.this, CropActivity.class);
        cropIntent.putExtra(IS_FLIP_H, isFlipH);
        cropIntent.putExtra(IS_FLIP_V, isFlipV);
        cropIntent.putExtra(KEY_DEGREE, degrees);
        startActivity(cropIntent);
        break;
      case TYPE_BUTTON_FLIP_H:
        isFlipH = !isFlipH;
        updateBitmap();
        break;
      case TYPE_BUTTON_FLIP_V:
        isFlipV = !isFlipV;
        updateBitmap();
        break;
      case TYPE_BUTTON_ROTATE:
        // Rotation turns counter-clockwise by 90 and wraps: 0 to -90 to -180 to -270. Since -270
        // is not greater than -270, the next tap resets it to 0.
        if (degrees > -270) {
          degrees = degrees - 90;
        } else degrees = 0;
        updateBitmap();
        break;
      default:
        break;
    }
  }

  /**
   * Runs the text bar's action. Most buttons toggle their panel through showLayout, which also
   * keeps the bar's selected button in step. The keyboard is raised only when the tapped button is
   * not already marked selected, so a second tap that closes the panel does not raise it.
   */
  private void handleEventEditTextBar(int type, ButtonBar buttonBar) {
    switch (type) {
      case TYPE_BUTTON_ADD_TEXT_OF_EDIT_TEXT:
        if(!buttonBar.isSelected()) KeyboardUtils.showSoftInput(edtInputText);

        edtInputText.setText("");
        showLayout(R.id.llAddText, buttonBar);
        break;
      case TYPE_BUTTON_EDIT_TEXT:
        if(!buttonBar.isSelected()) KeyboardUtils.showSoftInput(edtInputEditText);

        showLayout(R.id.llEditText, buttonBar);
        editTextSticker();

        break;
      case TYPE_BUTTON_FONT:
        showLayout(R.id.llEditorFont,buttonBar);
        break;
      case TYPE_BUTTON_TEXT_COLOR:
        typeColor = TypeColor.COLOR_TEXT;
        // the art tools share this slider and may have left another range and label on it
        seekBarAlphaText.setMax(ALPHA_TEXT_MAX);
        tvTextSeekbar.setText(R.string.alpha);
        // Seeds the slider with the current text alpha; onProgressChanged applies it back only
        // while typeColor is COLOR_TEXT.
        if (isValidTextSticker()) {
          TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
          seekBarAlphaText.setProgress(currentSticker.getTextPaint().getAlpha());
        }

        showLayout(R.id.llEditorColor,buttonBar);
        break;
      case TYPE_BUTTON_BACKGROUND:
        showLayout(R.id.llEditorBorder,buttonBar);
        // Runs after the panel toggles, so the sliders show the sticker's background, first
        // creating a default background if the sticker had none.
        updateBackgroundUI();
        break;
      case TYPE_BUTTON_TEXT_BORDER:
        showLayout(R.id.llTextBorder,buttonBar);
        updateStrokeUI();
        break;
      case TYPE_BUTTON_TEXT_SHADOW:
        showLayout(R.id.llTextShadow,buttonBar);
        updatShadowUI();
        break;
      case TYPE_BUTTON_STYLE:
        showLayout(R.id.llStyle,buttonBar);
        break;
      case TYPE_BUTTON_TEXT_ALIGN:
        showLayout(R.id.llTextAlign,buttonBar);
        break;
      default:
        break;
    }
  }

  /**
   * Shows the tools that fit the sticker that was clicked, dragged or zoomed. An art word gets the
   * art tools. Otherwise the art tools and colour panel are hidden and the bar selection is
   * cleared. A text sticker then gets the text bar with every panel closed, since showLayout(0)
   * matches no id; any other sticker hides the text bar.
   */
  private void handlerEventsSticker(Sticker sticker) {
    if (sticker instanceof ArtWordSticker) {
      showLayoutArtTool();
    } else {
      layoutEditArtTool.setVisibility(View.GONE);
      llEditorColor.setVisibility(View.GONE);
      bottomBarEditTextAdapter.setSelectButton(null);

      if (sticker instanceof TextSticker) {
        llBottomBarEditText.setVisibility(View.VISIBLE);
        showLayout(0);
      } else {
        llBottomBarEditText.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Builds the main bottom bar. List order sets the order on screen and does not follow the name
   * array, so replace, shown first, uses name index 4. Each button's type is the value
   * handleEventBottomBar switches on.
   */
  private void initBottomBar() {
    final List<ButtonBar> buttonBarList = new ArrayList<>();
    String[] bottomBarName = getResources().getStringArray(R.array.bottom_bar_name);
    buttonBarList.add(new ButtonBar(R.drawable.ic_replace,bottomBarName[4], TYPE_BUTTON_REPLACE, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_add,bottomBarName[0], TYPE_BUTTON_ADD_TEXT, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_art,bottomBarName[1], TYPE_BUTTON_TEXT_STICKER, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_emoji,bottomBarName[2], TYPE_BUTTON_EMOJI, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_filter,bottomBarName[3], TYPE_BUTTON_FILTER, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_crop,bottomBarName[5], TYPE_BUTTON_CROP, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_flip_h,bottomBarName[6], TYPE_BUTTON_FLIP_H, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_flip_v,bottomBarName[7], TYPE_BUTTON_FLIP_V, TYPE_BAR_BOTTOM,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_rotate,bottomBarName[8], TYPE_BUTTON_ROTATE, TYPE_BAR_BOTTOM,false));
    BottombarAdapter bottomBarAdapter = new BottombarAdapter(this, buttonBarList);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
    rvBottomBar.setLayoutManager(linearLayoutManager);
    rvBottomBar.setAdapter(bottomBarAdapter);
  }

  /**
   * Creates a fresh ImagePicker bound to this activity as its callback, so chosen images reach
   * onImagesChosen.
   */
  private void initImagePicker() {
    imagePicker = new ImagePicker(this);
    imagePicker.setImagePickerCallback(this);
  }

  /**
   * Builds the text bar and keeps its adapter in bottomBarEditTextAdapter. showLayout, the sticker
   * listener and the zoom listener all use that adapter to change the selected button, so it must
   * exist before any sticker or zoom event arrives.
   */
  private void initLayoutEditText() {
    final List<ButtonBar> buttonBarList = new ArrayList<>();
    String[] editTextName = getResources().getStringArray(R.array.edit_text);
    buttonBarList.add(new ButtonBar(R.drawable.ic_add,editTextName[0], TYPE_BUTTON_ADD_TEXT_OF_EDIT_TEXT, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_edit_text,editTextName[1], TYPE_BUTTON_EDIT_TEXT, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_font,editTextName[2], TYPE_BUTTON_FONT, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_text_color,editTextName[3], TYPE_BUTTON_TEXT_COLOR, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_background,editTextName[4], TYPE_BUTTON_BACKGROUND, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_border,editTextName[5], TYPE_BUTTON_TEXT_BORDER, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_text_shadow,editTextName[6], TYPE_BUTTON_TEXT_SHADOW, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_text_style,editTextName[7], TYPE_BUTTON_STYLE, TYPE_BAR_EDIT_TEXT,false));
    buttonBarList.add(new ButtonBar(R.drawable.ic_align,editTextName[8], TYPE_BUTTON_TEXT_ALIGN, TYPE_BAR_EDIT_TEXT,false));
    bottomBarEditTextAdapter = new BottombarAdapter(this, buttonBarList);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
    rvEditText.setLayoutManager(linearLayoutManager);
    rvEditText.setAdapter(bottomBarEditTextAdapter);
    buttonBarEditText = new ButtonBar(R.drawable.ic_edit_text,editTextName[1], TYPE_BUTTON_EDIT_TEXT, TYPE_BAR_EDIT_TEXT,true);
  }

  /**
   * Three colour grids, for text colour, stroke and shadow, all share this activity as listener.
   * onClickItemColor tells them apart by which panel is visible. Only the text colour adapter is
   * kept in a field.
   */
  private void initRecyclerViewColor() {
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    colorAdapter = new ColorAdapter(this, this);
    rvColor.setLayoutManager(layoutManager);
    rvColor.setAdapter(colorAdapter);

    GridLayoutManager layoutManagerBorder = new GridLayoutManager(this, 2);
    layoutManagerBorder.setOrientation(RecyclerView.HORIZONTAL);
    ColorAdapter colorBorderAdapter = new ColorAdapter(this, this);
    rvColorBorder.setLayoutManager(layoutManagerBorder);
    rvColorBorder.setAdapter(colorBorderAdapter);

    GridLayoutManager layoutManagerBorderShadow = new GridLayoutManager(this, 2);
    layoutManagerBorderShadow.setOrientation(RecyclerView.HORIZONTAL);
    ColorAdapter colorShadowAdapter = new ColorAdapter(this, this);
    rvColorShadow.setLayoutManager(layoutManagerBorderShadow);
    rvColorShadow.setAdapter(colorShadowAdapter);
  }

  /**
   * Fills the two-row font grid with the font file names from the assets.
   */
  private void initRecyclerViewFont() {
    List<String> fonts = Arrays.asList(getListFont());
    fontAdapter = new FontAdapter(this, fonts, this);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    rvFont.setLayoutManager(layoutManager);
    rvFont.setAdapter(fontAdapter);
    fontAdapter.setTextFont(fonts);
  }

  /**
   * Loads the preset styles from ManagerStyles into a horizontal list; a tap on one reaches
   * onClickItemSTyle.
   */
  private void initRecyclerViewTyle() {
    ManagerStyles managerStyles = new ManagerStyles(this);
    listTyleRandom = managerStyles.getStylesArrayList();
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    styleRandomAdapter = new StyleAdapter(this, listTyleRandom, this);
    RecyclerView rvStyle = findViewById(R.id.rvStyle);
    rvStyle.setLayoutManager(layoutManager);
    rvStyle.setAdapter(styleRandomAdapter);
  }

  /**
   * Sets each slider's range and routes all of them to onProgressChanged, which switches on the
   * slider id.
   */
  private void initSeekBar() {
    seekBarBorderAlpha.setMax(BG_ALPHA_MAX);
    seekBarBorder.setMax(CONNER_RADIUS_MAX);
    seekBarSize.setMax(TEXT_SIZE_MAX);
    seekBarBorderHeight.setMax(BORDER_SIZE_MAX);
    seekBarBorderWidth.setMax(BORDER_SIZE_MAX);
    seekBarAlphaText.setMax(ALPHA_TEXT_MAX);
    seekBarBorderText.setMax(STROKE_SIZE_MAX);
    seekBarShadowText.setMax(SHADOW_SIZE_MAX);

    seekBarBorderAlpha.setOnSeekBarChangeListener(this);
    seekBarBorder.setOnSeekBarChangeListener(this);
    seekBarBorderHeight.setOnSeekBarChangeListener(this);
    seekBarBorderWidth.setOnSeekBarChangeListener(this);
    seekBarSize.setOnSeekBarChangeListener(this);
    seekBarAlphaText.setOnSeekBarChangeListener(this);
    seekBarBorderText.setOnSeekBarChangeListener(this);
    seekBarShadowText.setOnSeekBarChangeListener(this);
  }

  /**
   * Builds the sticker icons and the listener that keeps the tool panels in step with the sticker
   * view. The edit icon's handler opens the text edit panel for a text sticker and otherwise casts
   * the current sticker to ArtWordSticker. The edit icon sits only in listIconText, which
   * showStickerTools applies to every sticker that is not a DrawableSticker.
   */
  private void initStickerView() {
    BitmapStickerIcon deleteIcon =
        new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
            0);
    deleteIcon.setIconEvent(new DeleteIconEvent());
    BitmapStickerIcon zoomIcon =
        new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_scale),
            3);
    zoomIcon.setIconEvent(new ZoomIconEvent());
    BitmapStickerIcon flipIcon =
        new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_flip),
            1);
    flipIcon.setIconEvent(new FlipHorizontallyEvent());
    BitmapStickerIcon resetIcon =
        new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_reset_rotation),
            2);
    resetIcon.setIconEvent(new ResetRotationEvent());
    BitmapStickerIcon editIcon =
        new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_edit),
            1);
    editIcon.setIconEvent(new StickerIconEvent() {
      @Override
      public void onActionDown(StickerView stickerView, MotionEvent event) {

      }

      @Override
      public void onActionMove(StickerView stickerView, MotionEvent event) {

      }

      @Override
      public void onActionUp(StickerView stickerView, MotionEvent event) {
        // For a text sticker, the keyboard is raised if hidden, and the edit panel is opened only
        // if it is closed, so a tap while editing leaves the panel open instead of toggling it
        // shut.
        if(stickerView.getCurrentSticker() instanceof TextSticker){
          if(!KeyboardUtils.isSoftInputVisible(MainActivity.this)) KeyboardUtils.showSoftInput(edtInputEditText);
          if(findViewById(R.id.llEditText).getVisibility() == View.GONE){
            showLayout(R.id.llEditText, buttonBarEditText);
            editTextSticker();
          }
        }else {
          ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
          // For an art word, TypographyActivity opens in edit mode; onMessageEvent's Edit_ART_WORD
          // branch is what swaps the drawable of the current art sticker.
          Intent intent = new Intent(MainActivity.this,TypographyActivity.class);
          intent.putExtra(TypographyActivity.KEY_IS_EDIT,true);
          ActivityUtils.startActivity(intent);

        }
      }
    });

    // Arrays.asList gives fixed-size lists; the delete, zoom and reset icon objects are shared by
    // both sets.
    listIconSticker = Arrays.asList(deleteIcon, zoomIcon, flipIcon, resetIcon);
    listIconText = Arrays.asList(deleteIcon, zoomIcon, editIcon, resetIcon);
    stickerView.setIcons(listIconSticker);
    stickerView.setBackgroundColor(Color.TRANSPARENT);
    stickerView.setLocked(false);
    stickerView.setConstrained(true);

    // Added and touched-down stickers choose their icon set. Clicks and the end of a drag or zoom
    // refresh the tool panels. Deletion hides every text and art tool.
    stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
      @Override
      public void onStickerAdded(@NonNull Sticker sticker) {
        LogUtils.d("onStickerAdded");
        showStickerTools(sticker);
      }

      @Override public void onStickerClicked(@NonNull Sticker sticker) {
        LogUtils.d("onStickerClicked");
        handlerEventsSticker(sticker);
      }

      @Override
      public void onStickerDeleted(@NonNull Sticker sticker) {
        LogUtils.d("onStickerDeleted");
        llBottomBarEditText.setVisibility(View.INVISIBLE);
        bottomBarEditTextAdapter.setSelectButton(null);
        layoutEditArtTool.setVisibility(View.INVISIBLE);
        showLayout(0);
      }

      @Override
      public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        LogUtils.d("onDoubleTapped: double tap will be with two click");
      }

      @Override
      public void onStickerDragFinished(@NonNull Sticker sticker) {
        LogUtils.d("onStickerDragFinished");
        handlerEventsSticker(sticker);
      }

      @Override
      public void onStickerFlipped(@NonNull Sticker sticker) {
        LogUtils.d("onStickerFlipped");
      }

      @Override
      public void onStickerTouchedDown(@NonNull Sticker sticker) {
        LogUtils.d("onStickerTouchedDown");
        showStickerTools(sticker);
        setShowSickerIcon(true);
      }

      @Override
      public void onStickerZoomFinished(@NonNull Sticker sticker) {
        LogUtils.d("onStickerZoomFinished");
        handlerEventsSticker(sticker);
      }

      private void showStickerTools(Sticker sticker) {
        if (sticker instanceof DrawableSticker) {
          stickerView.setIcons(listIconSticker);
        } else {
          stickerView.setIcons(listIconText);
        }
      }
    });
  }

  /**
   * A touch on the photo area first only hides a visible keyboard. A touch with the keyboard
   * already hidden closes the text bar, the art tools and every panel, and hides sticker borders
   * and icons. Each zoom scale change is forwarded to stickerView.setZoomLayoutScale.
   */
  private void initZoomLayout() {
    layoutZoom.setListener(new OnZoomLayoutListener() {
      @Override public void onScale(float scale) {

      }

      @Override public void onScaleFinished(float scale) {

      }

      @Override public void onTouchDown() {
        LogUtils.e("onTouchDown");
        if (KeyboardUtils.isSoftInputVisible(MainActivity.this)) {
          KeyboardUtils.hideSoftInput(MainActivity.this);
        } else {
          llBottomBarEditText.setVisibility(View.INVISIBLE);
          bottomBarEditTextAdapter.setSelectButton(null);
          layoutEditArtTool.setVisibility(View.INVISIBLE);
          showLayout(0);
          setShowSickerIcon(false);
        }
      }

      @Override public void onTouchUp() {

      }

      @Override
      public void onZoomLayoutScale(float scale) {
        stickerView.setZoomLayoutScale(scale);
      }
    });
  }

  private boolean isShowSubMenu() {
    for (int i = 0; i < listLayout.length; i++) {
      if(findViewById(listLayout[i]).getVisibility() == View.VISIBLE){
        findViewById(listLayout[i]).setVisibility(View.GONE);
        return true;
      }
    }
    return false;
  }

  /**
   * True when the sticker view exists and its current sticker is a TextSticker; the casts to
   * TextSticker across this class follow this check.
   */
  private boolean isValidTextSticker() {
    return ((stickerView != null) && stickerView.getCurrentSticker() instanceof TextSticker);
  }

  /**
   * Reloads the main photo from AppConstant.MAIN_PHOTO_PATH and resets zoom, flips and rotation.
   * Both Glide caches are skipped because onImagesChosen overwrites the file at that fixed path,
   * so a cached copy would show the old photo. The decode is limited to 1000 by 1000, and the
   * result becomes originalBitmap for later transforms.
   */
  private void loadImage() {
    unScalePhotoMain();
    isFlipH = false;
    isFlipV = false;
    degrees = 0;
    Glide.with(this)
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .load(AppConstant.MAIN_PHOTO_PATH)
        .apply(new RequestOptions().override(1000,1000))
        .into(new CustomTarget<Bitmap>(){
          @Override public void onLoadCleared(@Nullable Drawable placeholder) {
          }

          @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // When imageView is null, the result is dropped and originalBitmap keeps its old
            // value.
            if (imageView == null) return;
            originalBitmap = resource;
            imageView.setImageBitmap(resource);
          }
        });
  }

  /**
   * Shows the progress dialog, then, on a worker thread, writes the sticker view to a PNG named
   * TextOnPhoto_ plus a timestamp in AppConstant.FOLDER_PATH. Back on the UI thread, it adds the
   * file to the gallery, shows its path and opens ShareActivity. Purchasers, and users with
   * interstitials off, go there directly; everyone else goes there after the interstitial closes.
   * onStop dismisses the dialog once the share screen covers this one.
   */
  private void saveImage() {
    if (!isFinishing() && dialogSaveImage != null) {
      if (!dialogSaveImage.isShowing()) dialogSaveImage.show();
    }
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        String export_file_path = AppConstant.FOLDER_PATH
            + "/"
            + new SimpleDateFormat("'TextOnPhoto_'yyyyMMddhhmmss'.png'")
            .format(new Date());
        final File fileSave = new File(export_file_path);
        stickerView.save(fileSave);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            UpdateSDCard.addPhotoToGallery(MainActivity.this, fileSave.getAbsolutePath());
            ToastCompat.makeText(MainActivity.this,
                    getResources().getString(R.string.saved_in) + " " + fileSave.getAbsolutePath(),
                    Toast.LENGTH_SHORT)
                .show();
            if (dataManager.isPurchased()) {
              goToShareActivity(fileSave);
            } else {
              if (dataManager.getConfigLocal().isShowInterstitial()) {
                InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                  @Override public void onAdClosed() {
                    goToShareActivity(fileSave);
                  }
                });
              } else {
                goToShareActivity(fileSave);
              }
            }
          }
        });
      }
    });
    thread.start();
  }

  /**
   * Marks the tab whose id is idView as selected and clears the other two; an id not in
   * listArtLayout clears all three.
   */
  private void setArtToolSelected(int idView){
    for (int i = 0; i < listArtLayout.length; i++) {
      if(idView == listArtLayout[i]) findViewById(listArtLayout[i]).setSelected(true);
      else findViewById(listArtLayout[i]).setSelected(false);
    }
  }

  /**
   * Changes the current text sticker's alignment and lays it out again; does nothing when the
   * current sticker is not text.
   */
  private void setGravityText(Alignment alignment) {
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      currentSticker.setTextAlign(alignment).resizeText();
      stickerView.invalidate();
    }
  }

  /**
   * Shows or hides the selection border and the control icons together; ignored while stickerView
   * is null.
   */
  private void setShowSickerIcon(boolean show) {
    if (stickerView != null) {
      stickerView.setShowBorder(show);
      stickerView.setShowIcons(show);
      stickerView.invalidate();
    }
  }

  /**
   * Confirms leaving. Save runs saveImage, which leads to the share screen instead of finishing
   * this one; No finishes the activity; Cancel only closes the dialog.
   */
  private void showDialogConfirm() {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setTitle(R.string.confirm_leaving);
    alertDialogBuilder.setMessage(R.string.message_dialog_confirm);
    alertDialogBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        saveImage();
      }
    });
    alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    alertDialogBuilder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {

      }
    });
    alertDialogBuilder.show();
  }

  /**
   * Toggles the panel idLayout and hides every other panel in listLayout. An id outside the list,
   * such as 0, matches nothing, so the call simply hides all panels.
   */
  private void showLayout(int idLayout){
    for (int i = 0; i < listLayout.length; i++) {
      if(listLayout[i] == idLayout){
        if(findViewById(idLayout).getVisibility() == View.GONE) findViewById(idLayout).setVisibility(View.VISIBLE);
        else findViewById(idLayout).setVisibility(View.GONE);
      }else {
        findViewById(listLayout[i]).setVisibility(View.GONE);
      }
    }
  }

  /**
   * Same toggle, but it also keeps the text bar's selection in step. buttonBarSelected stays null
   * until the matching panel is opened, and entries after it select the tapped button again. So
   * after opening, buttonBar ends up selected; when the match is llEditText, the last entry, its
   * own call does this. After closing, every call selects null.
   */
  private void showLayout(int idLayout, ButtonBar buttonBar) {
    ButtonBar buttonBarSelected = null;
    for (int i = 0; i < listLayout.length; i++) {
      if (listLayout[i] == idLayout) {
        if (findViewById(idLayout).getVisibility() == View.GONE) {
          findViewById(idLayout).setVisibility(View.VISIBLE);
          buttonBarSelected = buttonBar;
          bottomBarEditTextAdapter.setSelectButton(buttonBar);
        } else {
          findViewById(idLayout).setVisibility(View.GONE);
          bottomBarEditTextAdapter.setSelectButton(buttonBarSelected);
        }
      } else {
        findViewById(listLayout[i]).setVisibility(View.GONE);
        bottomBarEditTextAdapter.setSelectButton(buttonBarSelected);
      }
    }
  }

  /**
   * Opens the art-word tools with every text panel closed and the text bar hidden. A typeColor
   * still on a text mode becomes TEXT_ART. The shared slider then gets the label, range and value
   * of the current mode: text alpha up to 255, background alpha up to 255, or border radius up to
   * 150, read from the current art word.
   */
  private void showLayoutArtTool() {
    showLayout(0);
    llBottomBarEditText.setVisibility(View.GONE);
    bottomBarEditTextAdapter.setSelectButton(null);
    layoutEditArtTool.setVisibility(View.VISIBLE);
    llEditorColor.setVisibility(View.VISIBLE);
    setShowSickerIcon(true);
    if(typeColor != TypeColor.TEXT_ART && typeColor != TypeColor.BG_ART
        && typeColor != TypeColor.BORDER_ART) typeColor = TypeColor.TEXT_ART;
    switch (typeColor){
      case TEXT_ART:
        setArtToolSelected(R.id.layoutTextColor);
        tvTextSeekbar.setText(getResources().getString(R.string.alpha));
        seekBarAlphaText.setMax(MAX_TEXT_ALPHA);

        if (stickerView != null && stickerView.getCurrentSticker() instanceof ArtWordSticker) {
          ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
          seekBarAlphaText.setProgress(artWordSticker.getArtWord().textAlpha);
        }

        break;
      case BG_ART:
        setArtToolSelected(R.id.layoutBackground);
        tvTextSeekbar.setText(getResources().getString(R.string.alpha));
        seekBarAlphaText.setMax(MAX_BG_ALPHA);

        if (stickerView != null && stickerView.getCurrentSticker() instanceof ArtWordSticker) {
          ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
          seekBarAlphaText.setProgress(artWordSticker.getArtWord().bgAlpha);
        }
        break;
      case BORDER_ART:
        setArtToolSelected(R.id.layoutBorder);
        tvTextSeekbar.setText(getResources().getString(R.string.border));
        seekBarAlphaText.setMax(MAX_RADIUS);

        if (stickerView != null && stickerView.getCurrentSticker() instanceof ArtWordSticker) {
          ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
          seekBarAlphaText.setProgress(artWordSticker.getArtWord().radius);
        }
        break;
    }
  }

  /**
   * Resets the zoom layout and sets the sticker view's zoom scale back to 1. The work is posted to
   * the view's queue, so layoutZoom is checked again inside the runnable, which runs later.
   */
  private void unScalePhotoMain() {
    if (layoutZoom == null) return;
    layoutZoom.post(new Runnable() {
      @Override
      public void run() {
        if (layoutZoom != null) {
          layoutZoom.reset();
          stickerView.setZoomLayoutScale(1);
        }
      }
    });
  }

  /**
   * Shows the premium button and starts its bounce for non-purchasers; for purchasers it hides the
   * button and stops the bounce. onMessageEvent calls this again on UPDATE_PURCHASE.
   */
  private void upatePurchase() {
    ivGoPremium.setVisibility(!dataManager.isPurchased() ? View.VISIBLE : View.GONE);
    if (ivGoPremium.getVisibility() == View.VISIBLE) {
      // An infinite repeat count bounces the premium button without end, until the purchase is
      // made or the screen is destroyed and the animator is cancelled. A running bounce stops
      // first.
      if (viewAnimator != null) viewAnimator.cancel();
      viewAnimator = ViewAnimator
          .animate(ivGoPremium)
          .bounce()
          .duration(2000)
          .repeatMode(ValueAnimator.RESTART)
          .repeatCount(ValueAnimator.INFINITE)
          .start();
    } else {
      if (viewAnimator != null) viewAnimator.cancel();
    }
  }

  /**
   * Prepares the shadow panel. A sticker whose shadow colour is 0 first gets the default shadow;
   * the slider then shows offset * 10, so the default 0.5 shows as 5.
   */
  private void updatShadowUI() {
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      if (currentSticker.getShadowColor() == 0) {
        currentSticker.setShadowLayer(DEFAULT_TEXT_SHADOW, DEFAULT_TEXT_SHADOW, DEFAULT_TEXT_SHADOW,
            DEFAULT_SHADOW_COLOR);
        stickerView.invalidate();
      }
      seekBarShadowText.setProgress((int) (currentSticker.getShadowDxDy() * 10));
    }
  }

  /**
   * Writes artWord into the current sticker and replaces it in the view. The cast is unchecked, so
   * callers must already know the current sticker is an ArtWordSticker.
   */
  private void updateArtWord(ArtWord artWord) {
    ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
    artWordSticker.setArtWord(artWord);
    stickerView.replace(artWordSticker);
  }

  /**
   * Mirrors the current text sticker's background onto the colour swatch and the four background
   * sliders. A sticker with no background first gets one at its own size, with alpha 200, radius
   * 15 and the default colour, so opening the panel gives it a visible box.
   */
  private void updateBackgroundUI() {
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      BackgroundDrawable backgroundDrawable = currentSticker.getBackgroundDrawable();
      if (backgroundDrawable == null) {
        backgroundDrawable = new BackgroundDrawable();
        backgroundDrawable.setSize(currentSticker.getWidth(), currentSticker.getHeight());
        backgroundDrawable.setAlpha(DEFAULT_BG_ALPHA);
        backgroundDrawable.setCornerRadius(DEFAULT_CORNNER_RADIUS);
        backgroundDrawable.setColor(DEFAULT_BG_COLOR);
        currentSticker.setBackgroundDrawable(backgroundDrawable);
        stickerView.invalidate();
      }
      llChangeColor.setBackgroundColor(backgroundDrawable.getBkgColor());
      seekBarBorderAlpha.setProgress(backgroundDrawable.getAlpha());
      seekBarBorder.setProgress((int) backgroundDrawable.getCornerRadius());
      seekBarBorderWidth.setProgress(currentSticker.getWidth());
      seekBarBorderHeight.setProgress(currentSticker.getHeight());
    }
  }

  private void updateBitmap() {
    // the photo may not be loaded yet
    if (originalBitmap == null) return;
    // Builds the preview from a copy of originalBitmap drawn through a matrix that flips first and
    // then rotates, with filtering on; only imageView changes. For example, with horizontal flip
    // on and degrees at -90, x is scaled by -1 and the image is then rotated by -90.
    Bitmap mutableBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
    Matrix matrix = new Matrix();

    if (isFlipH) {
      matrix.postScale(-1, 1); // flip horizontal
    }
    if (isFlipV) {
      matrix.postScale(1, -1); // flip vertical
    }
    matrix.postRotate(degrees); // rotate

    // Bitmap.copy returns null when the copy cannot be made, and the preview then stays as it was.
    if (mutableBitmap != null) {
      Bitmap bitmap = Bitmap.createBitmap(mutableBitmap, 0, 0, mutableBitmap.getWidth(),
          mutableBitmap.getHeight(),
          matrix, true);
      imageView.setImageBitmap(bitmap);
    }
  }

  /**
   * Prepares the border panel. A sticker whose stroke colour is 0 first gets a width-4 stroke in
   * the default colour; the slider then shows the stroke width cut to an int.
   */
  private void updateStrokeUI() {
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      if (currentSticker.getStrokeColor() == 0) {
        currentSticker.setStroke(DEFAULT_TEXT_BORDER, DEFAULT_STROKE_COLOR,
                currentSticker.getTextPaint().getColor())
            .resizeText();
        stickerView.replace(currentSticker);
        stickerView.invalidate();
      }
      seekBarBorderText.setProgress((int) currentSticker.getStrokeWidth());
    }
  }

  /**
   * Puts the edited text into the current text sticker and sizes its background with the
   * addTextSticker formula, measured at the sticker's real text size and typeface. Unlike
   * changeSeekBarSize, the height is always set here, so fewer lines shrink the box. line must be
   * at least 1.
   */
  private void updateTextToSticker(CharSequence text, int line) {
    if(!isValidTextSticker()) return;

    TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
    Paint textPaint = new Paint();
    textPaint.setTypeface(textSticker.getTextPaint().getTypeface());
    textPaint.setTextSize(textSticker.getRealTextSize());
    Rect bounds = new Rect();
    textPaint.getTextBounds(text.toString(), 0, text.length(), bounds);
    int w = (bounds.width() + 20) / line;
    int h = bounds.height() * (line) + 20;
    BackgroundDrawable backgroundDrawable = textSticker.getBackgroundDrawable();
    if (backgroundDrawable == null) {
      backgroundDrawable = new BackgroundDrawable();
      backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
      backgroundDrawable.setBounds(5, 5, 5, 5);
    }

    backgroundDrawable.setSize(w, h);
    textSticker.setBackgroundDrawableFirst(backgroundDrawable)
        .setText(text)
        .setLine(line)
        .resizeText();
    textSticker.resizeText();

    stickerView.replace(textSticker);
  }

  @Override
  protected int getActivityLayoutId() {
    return R.layout.activity_edit;
  }

  @Override
  protected void initialize(Bundle savedInstanceState) {
    // Injection runs first because upatePurchase reads dataManager. The save dialog is created
    // before any save can start, and the text bar adapter is in place before sticker or zoom
    // listeners can use it.
    MyApplication.getInstance().getAppComponent().inject(this);
    upatePurchase();
    dialogSaveImage = DialogUtil.createDialog(this, getResources().getString(R.string.processing));
    loadImage();

    initBottomBar();
    initLayoutEditText();
    initStickerView();
    initRecyclerViewFont();
    initRecyclerViewColor();
    initSeekBar();
    initRecyclerViewTyle();
    initZoomLayout();
    addNativeAd();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for request code 3111 is handled. It goes to a newly built picker, because
    // imagePicker is only assigned after the permission check and may still be null here.
    if (resultCode == Activity.RESULT_OK && requestCode == 3111) {
      initImagePicker();
      imagePicker.submit(data);
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes one layer at a time after hiding the keyboard: an open text panel, then the text
    // bar, then the art tools, then the add-text panel. With nothing open, it asks whether to save
    // before leaving.
    KeyboardUtils.hideSoftInput(MainActivity.this);

    if(llBottomBarEditText.getVisibility() == View.VISIBLE){
      setShowSickerIcon(false);
      if(checkBottomLayoutChildVisible()) {
        goneBottomLayoutChild();
        bottomBarEditTextAdapter.setSelectButton(null);
      }
      else {
        llBottomBarEditText.setVisibility(View.GONE);
      }
    }else if(layoutEditArtTool.getVisibility() == View.VISIBLE){
      layoutEditArtTool.setVisibility(View.GONE);
      llEditorColor.setVisibility(View.GONE);
      setShowSickerIcon(false);
    }else if(llAddText.getVisibility() == View.VISIBLE){
      llAddText.setVisibility(View.GONE);
    }
    else {
      showDialogConfirm();
    }
  }

  /**
   * Handles a tap in any colour grid. The "header" item opens the colour picker seeded with the
   * current colour and sets typeColor, so onPositiveButtonColorPickerDialog knows the target.
   * Other items are hex codes applied at once. For text, the target is the first visible panel
   * among colour, border and shadow. For an art word, a colour goes to the property named by the
   * current typeColor.
   */
  @Override
  public void onClickItemColor(String hexCode) {

    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      if (hexCode.equals("header")) {
        if (llEditorColor.getVisibility() == View.VISIBLE) {
          typeColor = TypeColor.COLOR_TEXT;

          ColorPickerDialogUtil.crateColorPickerDialog(this,
                  currentSticker.getTextPaint().getColor(),
              this);
        } else if (llTextBorder.getVisibility() == View.VISIBLE) {
          typeColor = TypeColor.STROKE_TEXT;
          // A stroke or shadow colour of 0 means none is set yet, so the picker starts at black.
          if (currentSticker.getStrokeColor() == 0) {
            ColorPickerDialogUtil.crateColorPickerDialog(this, Color.BLACK,
                this);
          } else {
            ColorPickerDialogUtil.crateColorPickerDialog(this, currentSticker.getStrokeColor(),
                this);
          }
        } else if (llTextShadow.getVisibility() == View.VISIBLE) {
          typeColor = TypeColor.SHADOW_TEXT;
          if (currentSticker.getShadowColor() == 0) {
            ColorPickerDialogUtil.crateColorPickerDialog(this, Color.BLACK,
                this);
          } else {
            ColorPickerDialogUtil.crateColorPickerDialog(this, currentSticker.getShadowColor(),
                this);
          }
        }
      } else {
        if (llEditorColor.getVisibility() == View.VISIBLE) {
          currentSticker
              .setTextColor(Color.parseColor(hexCode))
              .resizeText();
          stickerView.replace(currentSticker);
        } else if (llTextBorder.getVisibility() == View.VISIBLE) {
          currentSticker.setStroke(currentSticker.getStrokeWidth(), Color.parseColor(hexCode),
                  currentSticker.getTextPaint().getColor())
              .resizeText();
          stickerView.invalidate();
        } else if (llTextShadow.getVisibility() == View.VISIBLE) {
          // A new shadow colour keeps the offset now on the slider; progress 10, for instance,
          // gives 1.0.
          float shadowDegree = getShadowValue(seekBarShadowText.getProgress());
          currentSticker.setShadowLayer(shadowDegree, shadowDegree, shadowDegree,
              Color.parseColor(hexCode));
          stickerView.invalidate();
        }
      }
    } else if (stickerView != null && stickerView.getCurrentSticker() instanceof ArtWordSticker) {
      ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
      if (hexCode.equals("header")) {
        // For an art word the picker always starts at its text colour; the chosen colour still
        // goes wherever typeColor points.
        ColorPickerDialogUtil.crateColorPickerDialog(this, artWordSticker.getArtWord().textColor,
            this);
      } else {
        ArtWord artWord = artWordSticker.getArtWord();
        if (typeColor == TypeColor.TEXT_ART) {
          artWord.textColor = Color.parseColor(hexCode);
        } else if (typeColor == TypeColor.BG_ART) {
          artWord.bgColor = Color.parseColor(hexCode);
        } else if (typeColor == TypeColor.BORDER_ART) {
          artWord.borderColor = Color.parseColor(hexCode);
        }
        updateArtWord(artWordSticker.getArtWord());
      }
    }
  }

  /**
   * Sets the font, lays the sticker out again and replaces it, then reapplies its stored bold,
   * italic, underline and strike flags to its paint. The italic skew is set only when italic is
   * on.
   */
  @Override
  public void onClickItemFont(Typeface typeface) {
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      currentSticker
          .setTypeface(typeface)
          .resizeText();
      stickerView.replace(currentSticker);
      if(currentSticker.getItalic()) currentSticker.getTextPaint().setTextSkewX(-0.25f);
      currentSticker.getTextPaint().setFakeBoldText(currentSticker.getBold());
      currentSticker.getTextPaint().setUnderlineText(currentSticker.getUnderline());
      currentSticker.getTextPaint().setStrikeThruText(currentSticker.getStrike());
    }
  }

  @Override
  public void onClickItemSTyle(Style style) {
    setStyle(style);
  }

  /**
   * Releases the ads, stops the premium bounce and closes the save dialog if it is still showing.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    BannerUtils.destroy(adViewAdmob);
    NativeAdsUtils.destroy(nativeAd);
    if (viewAnimator != null) viewAnimator.cancel();
    if (dialogSaveImage != null && dialogSaveImage.isShowing()) dialogSaveImage.dismiss();
  }

  @Override public void onError(String message) {

  }

  @Override public void onImagesChosen(List<ChosenImage> images) {
    // The work is posted to the UI thread before any view is touched. The first chosen image is
    // copied over MAIN_PHOTO_PATH, with the .MAIN folder created first and any existing file
    // replaced. The source folder is recorded for onPause, and the photo is reloaded.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        FileUtils.createOrExistsDir(AppConstant.FOLDER_PATH + "/" + ".MAIN");
        File srcFile = new File(images.get(0).getOriginalPath());
        FileUtils.copy(srcFile, new File(AppConstant.MAIN_PHOTO_PATH), new FileUtils.OnReplaceListener() {
          @Override public boolean onReplace(File srcFile, File destFile) {
            return true;
          }
        });
        MainActivity.this.pathFolderCache = srcFile.getParent();
        loadImage();
      }
    });
  }

  @Override
  public void onMessageEvent(MessageEvent messageEvent) {
    // Each event goes to the base class first. Then the action string selects one branch: reload
    // the photo, add an asset sticker or art word, swap the drawable of the current art word, send
    // a bar button tap to its bar's handler, or refresh purchase state.
    super.onMessageEvent(messageEvent);
    if (messageEvent.action.equals("RELOAD_MAIN_PHOTO")) {
      loadImage();
    } else if (messageEvent.action.equals("ADD_STICKER")) {
      addSticker((String) messageEvent.object);
    } else if(messageEvent.action.equals("ADD_ART_WORD")){
      addArtWord((String) messageEvent.object);
    } else if(messageEvent.action.equals("Edit_ART_WORD")){
      if(stickerView != null && stickerView.getCurrentSticker() instanceof ArtWordSticker){
        ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
        ArtWord artWord = artWordSticker.getArtWord();
        AssetManager manager = getAssets();
        Drawable drawable;
        // Keeps the existing ArtWord colour and alpha and applies them to the newly loaded
        // drawable; if the asset cannot be opened, the sticker is left unchanged.
        try (InputStream open = manager.open((String) messageEvent.object)) {
          drawable = Drawable.createFromStream(open, null);
        } catch (IOException e) {
          return;
        }
        drawable.setColorFilter(artWord.textColor, PorterDuff.Mode.SRC_ATOP);
        drawable.setAlpha(artWord.textAlpha);

        artWordSticker.setArtWord(artWord);
        artWordSticker.setDrawable(drawable);
        stickerView.replace(artWordSticker);
      }
    } else if (messageEvent.action.equals("POSITION_BUTTON_BAR")){
      ButtonBar buttonBar = (ButtonBar) messageEvent.object;
      int typeButton = buttonBar.getTypeButton();
      if(buttonBar.getTypeBar() == TYPE_BAR_BOTTOM) handleEventBottomBar(typeButton);
      else if(buttonBar.getTypeBar() == TYPE_BAR_EDIT_TEXT) handleEventEditTextBar(typeButton, buttonBar);
    } else if (messageEvent.action.equals("UPDATE_PURCHASE")) {
      upatePurchase();

      // A purchase hides the native ad area; otherwise an ad is added only if that area is gone.
      if(dataManager.isPurchased()){
        layoutNativeAds.setVisibility(View.GONE);
      }else if(layoutNativeAds.getVisibility() == View.GONE){
        addNativeAd();
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Deletes the folder recorded by onImagesChosen each time the screen pauses, then calls
    // UpdateSDCard.updateSdCard.
    FileUtils.delete(pathFolderCache);
    UpdateSDCard.updateSdCard(this);
  }

  /**
   * Applies a colour from the picker to the target recorded in typeColor; each branch returns when
   * the current sticker is not the kind it edits. The text background keeps the alpha and corner
   * radius now on its sliders.
   */
  @Override public void onPositiveButtonColorPickerDialog(int color) {
    if (typeColor == TypeColor.BG_TEXT) { // BACKGROUND TEXT
      if (!isValidTextSticker()) return;
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();

      llChangeColor.setBackgroundColor(color);
      BackgroundDrawable backgroundDrawable = currentSticker.getBackgroundDrawable();
      if (backgroundDrawable == null) {
        backgroundDrawable = new BackgroundDrawable();
        backgroundDrawable.setSize(currentSticker.getWidth(),
            currentSticker.getHeight());
      }

      backgroundDrawable.setColor(color);
      backgroundDrawable.setAlpha(seekBarBorderAlpha.getProgress());
      backgroundDrawable.setCornerRadius(seekBarBorder.getProgress());
      currentSticker.setBackgroundDrawable(backgroundDrawable);

      stickerView.invalidate();
    } else if (typeColor == TypeColor.STROKE_TEXT) { // STROKE TEXT
      if (!isValidTextSticker()) return;
      TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
      sticker.setStroke(
              sticker.getStrokeWidth(),
              color,
              sticker.getTextPaint().getColor())
          .resizeText();

      stickerView.invalidate();
    } else if (typeColor == TypeColor.SHADOW_TEXT) { // SHADOW TEXT
      if (!isValidTextSticker()) return;
      TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
      sticker.setShadowLayer(sticker.getShadowDxDy(), sticker.getShadowDxDy(),
          sticker.getShadowDxDy(), color);
      stickerView.invalidate();
    } else if (typeColor == TypeColor.COLOR_TEXT) {
      if (!isValidTextSticker()) return;
      TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
      sticker.setTextColor(color)
          .resizeText();
      stickerView.replace(sticker);
    } else if (typeColor == TypeColor.TEXT_ART) {
      if (stickerView == null || !(stickerView.getCurrentSticker() instanceof ArtWordSticker)) return;
      ArtWordSticker currentSticker = (ArtWordSticker) stickerView.getCurrentSticker();
      currentSticker.getArtWord().textColor = color;
      updateArtWord(currentSticker.getArtWord());
    } else if (typeColor == TypeColor.BG_ART) {
      if (stickerView == null || !(stickerView.getCurrentSticker() instanceof ArtWordSticker)) return;
      ArtWordSticker currentSticker = (ArtWordSticker) stickerView.getCurrentSticker();
      currentSticker.getArtWord().bgColor = color;
      updateArtWord(currentSticker.getArtWord());
    } else if (typeColor == TypeColor.BORDER_ART) {
      if (stickerView == null || !(stickerView.getCurrentSticker() instanceof ArtWordSticker)) return;
      ArtWordSticker currentSticker = (ArtWordSticker) stickerView.getCurrentSticker();
      currentSticker.getArtWord().borderColor = color;
      updateArtWord(currentSticker.getArtWord());
    }
  }

  /**
   * Applies a user drag to the current sticker, chosen by slider id. For text, the background is
   * fetched, or created with the default colour, and sized to the sticker first, but only the four
   * background sliders attach it. For an art word, seekBarAlphaText edits the text alpha,
   * background alpha or border radius according to typeColor, and the word is then replaced.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    LogUtils.e("onProgressChanged = isTouchSeebar: " + isTouchSeebar);
    if(!isTouchSeebar) return;
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();

      BackgroundDrawable backgroundDrawable = currentSticker.getBackgroundDrawable();
      if (backgroundDrawable == null) {
        backgroundDrawable = new BackgroundDrawable();
        backgroundDrawable.setColor(DEFAULT_BG_COLOR);
      }

      backgroundDrawable.setSize(currentSticker.getWidth(),
          currentSticker.getHeight());

      switch (seekBar.getId()) {
        case R.id.seekBarBoder:
          backgroundDrawable.setCornerRadius(progress);
          currentSticker.setBackgroundDrawable(backgroundDrawable);
          stickerView.invalidate();
          break;
        case R.id.seekBarBoderAlpha:
          backgroundDrawable.setAlpha(progress);
          currentSticker.setBackgroundDrawable(backgroundDrawable);
          stickerView.invalidate();
          break;
        case R.id.seekBarBoderHeight:
          // Height and width sliders each change one side of the background and keep the other at
          // the sticker's size, then lay out the text again.
          backgroundDrawable.setSize(currentSticker.getWidth(), progress);
          currentSticker.setBackgroundDrawable(backgroundDrawable).resizeText();
          stickerView.invalidate();
          break;
        case R.id.seekBarBoderWidth:
          backgroundDrawable.setSize(progress, currentSticker.getHeight());
          currentSticker.setBackgroundDrawable(backgroundDrawable).resizeText();
          stickerView.invalidate();
          break;
        case R.id.seekBarSize:
          changeSeekBarSize(progress);
          break;
        case R.id.seekBarAlphaText:
          if(typeColor == TypeColor.COLOR_TEXT) {
            currentSticker.setAlpha(progress);
            stickerView.invalidate();
          }
          break;
        case R.id.seekBarBorderText:
          if (!isValidTextSticker()) return;
          currentSticker.setStroke(progress,
              currentSticker.getStrokeColor(), currentSticker.getTextPaint().getColor())
              .resizeText();
          stickerView.replace(currentSticker);

          stickerView.invalidate();
          break;
        case R.id.seekBarShadowText:
          float shadowDegree = getShadowValue(progress);
          if (!isValidTextSticker()) return;
          currentSticker.setShadowLayer(shadowDegree, shadowDegree, shadowDegree,
              currentSticker.getShadowColor());
          stickerView.invalidate();
          break;
        default:
          break;
      }
    } else {
      if (stickerView != null && stickerView.getCurrentSticker() instanceof ArtWordSticker) {
        ArtWordSticker artWordSticker = (ArtWordSticker) stickerView.getCurrentSticker();
        ArtWord artWord = artWordSticker.getArtWord();
        if (seekBar.getId() == R.id.seekBarAlphaText) { // Alpha
          if (typeColor == TypeColor.TEXT_ART) artWord.textAlpha = progress;
          else if (typeColor == TypeColor.BG_ART) artWord.bgAlpha = progress;
          else if (typeColor == TypeColor.BORDER_ART) artWord.radius = progress;
        }
        updateArtWord(artWord);
      }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    LogUtils.e("onStartTrackingTouch");
    isTouchSeebar = true;
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (dialogSaveImage != null && dialogSaveImage.isShowing()) dialogSaveImage.dismiss();
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    LogUtils.e("onStopTrackingTouch");
    isTouchSeebar = false;
  }

  /**
   * ButterKnife routes the listed views here, and the switch on the view id picks the action.
   */
  @OnClick({
      R.id.btnBack, R.id.btnDone, R.id.styleUnderline, R.id.styleItalic, R.id.styleBold,
      R.id.styleNormal, R.id.styleStrike, R.id.gravityLeft, R.id.gravityCenter, R.id.gravityRight,
      R.id.ivGoPremium, R.id.btnBackEditText,R.id.tvEdit,R.id.tvAdd,R.id.layoutBorder,R.id.layoutBackground,
      R.id.layoutTextColor,R.id.llChangeColor
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        onBackPressed();
        break;
      case R.id.btnBackEditText:
        onBackPressed();
        break;
      case R.id.btnDone:
        if (CommonUtil.isDoubleClick()) return;
        saveImage();
        break;
      // Clears all four style flags on the sticker and their effects on its paint.
      case R.id.styleNormal:
        if (isValidTextSticker()) {
          TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
          textSticker.getTextPaint().setFakeBoldText(false);
          textSticker.getTextPaint().setTextSkewX(0);
          textSticker.getTextPaint().setUnderlineText(false);
          textSticker.getTextPaint().setStrikeThruText(false);

          textSticker.setBold(false);
          textSticker.setItalic(false);
          textSticker.setUnderline(false);
          textSticker.setStrike(false);
          stickerView.invalidate();
        }
        break;
      case R.id.styleBold:
        if (isValidTextSticker()) {
          TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
          // The paint takes the negated stored flag before the flag itself flips, so both follow
          // the same old value; underline, italic and strike follow the same pattern.
          textSticker.getTextPaint().setFakeBoldText(!textSticker.getBold());
          stickerView.invalidate();
          textSticker.setBold(!textSticker.getBold());
        }
        break;
      case R.id.styleUnderline:
        if (isValidTextSticker()) {
          TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
          textSticker.getTextPaint().setUnderlineText(!textSticker.getUnderline());
          stickerView.invalidate();
          textSticker.setUnderline(!textSticker.getUnderline());
        }
        break;
      case R.id.styleItalic:
        if (isValidTextSticker()) {
          TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
          // Italic is shown as a skew of -0.25, the same value onClickItemFont reapplies.
          if (!textSticker.getItalic()) textSticker.getTextPaint().setTextSkewX(-0.25f);
          else textSticker.getTextPaint().setTextSkewX(0);
          stickerView.invalidate();
          textSticker.setItalic(!textSticker.getItalic());
        }
        break;
      case R.id.styleStrike:
        if (isValidTextSticker()) {
          TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
          textSticker.getTextPaint().setStrikeThruText(!textSticker.getStrike());
          stickerView.invalidate();
          textSticker.setStrike(!textSticker.getStrike());
        }
        break;
      case R.id.gravityLeft:
        // ALIGN_NORMAL and ALIGN_OPPOSITE follow the text direction, so for left-to-right text
        // they mean left and right.
        setGravityText(Layout.Alignment.ALIGN_NORMAL);
        break;
      case R.id.gravityCenter:
        setGravityText(Layout.Alignment.ALIGN_CENTER);
        break;
      case R.id.gravityRight:
        setGravityText(Layout.Alignment.ALIGN_OPPOSITE);
        break;
      case R.id.ivGoPremium:
        if (CommonUtil.isDoubleClick()) return;
        ActivityUtils.startActivity(PurchaseActivity.class);
        break;
      case R.id.tvEdit:
      // The edit panel closes first. Empty text only shows a message and leaves the sticker as it
      // was; otherwise the text bar comes back and the sticker takes the new text and the field's
      // line count.
      KeyboardUtils.hideSoftInput(edtInputEditText);
        llEditText.setVisibility(View.GONE);
        bottomBarEditTextAdapter.setSelectButton(null);
        if(edtInputEditText.getText().toString().equals("")) {
          ToastUtils.showLong(getString(R.string.message_text_empty));
          return;
        }
        llBottomBarEditText.setVisibility(View.VISIBLE);
        updateTextToSticker(edtInputEditText.getText().toString(), edtInputEditText.getLineCount());
        break;
      case R.id.tvAdd:
        // Same flow for a new sticker, which is added only when the field is not empty.
        KeyboardUtils.hideSoftInput(edtInputText);
        llAddText.setVisibility(View.GONE);
        bottomBarEditTextAdapter.setSelectButton(null);
        if(edtInputText.getText().toString().equals("")) {
          ToastUtils.showLong(getString(R.string.message_text_empty));
        }
        else {
          llBottomBarEditText.setVisibility(View.VISIBLE);
          addTextSticker(edtInputText.getText().toString(), edtInputText.getLineCount());
        }
        break;
      case R.id.llChangeColor:
        // The background swatch opens the picker seeded with its own colour, which
        // updateBackgroundUI set through setBackgroundColor. BG_TEXT sends the pick to the text
        // background.
        typeColor = TypeColor.BG_TEXT;
        if (llChangeColor.getBackground() != null) {
          ColorPickerDialogUtil.crateColorPickerDialog(this,
                  ((ColorDrawable) llChangeColor.getBackground()).getColor(),
              this);
        }
        break;
      case R.id.layoutTextColor:
        // Each art tab sets its mode and reopens the art tools, so the selected tab and the slider
        // match that mode.
        typeColor = TypeColor.TEXT_ART;
        showLayoutArtTool();
        break;
      case R.id.layoutBackground:
        typeColor = TypeColor.BG_ART;
        showLayoutArtTool();
        break;
      case R.id.layoutBorder:
        typeColor = TypeColor.BORDER_ART;
        showLayoutArtTool();
        break;
      default:
        break;
    }
  }

  /**
   * Applies a preset to the current text sticker. setStroke gets the style's stroke width, stroke
   * colour and text colour; the shadow takes equal dx, dy and radius from the style. The sticker
   * is then laid out again and replaced.
   */
  public void setStyle(Style style) {
    if (isValidTextSticker()) {
      TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
      currentSticker
          .setStroke(style.getStrokeWidth(), style.getStrokeColor(), style.getTextColor());
      currentSticker
          .setShadowLayer(style.getShadowDxDy(),
              style.getShadowDxDy(),
              style.getShadowDxDy(),
              style.getShadowColor());
      currentSticker.resizeText();

      stickerView.replace(currentSticker);
    }
  }

  /**
   * Targets for colour picks and seekBarAlphaText. The first four edit a text sticker's
   * background, stroke, shadow and colour; the last three edit an art word's background, text and
   * border.
   */
  enum TypeColor {BG_TEXT, STROKE_TEXT, SHADOW_TEXT, COLOR_TEXT, BG_ART, TEXT_ART, BORDER_ART }
}
