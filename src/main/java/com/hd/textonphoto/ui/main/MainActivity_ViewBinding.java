/*
 * Connects MainActivity to its layout by finding each view by resource id, writing it into the
 * activity's fields, and routing taps on eighteen views to the activity's single
 * onViewClicked(View) method. The constructor does all lookups and listener setup in one pass, and
 * unbind later undoes both. The views that carry listeners are also kept in this object's own
 * fields, so unbind can detach them even where the activity has no field for them. Create one
 * instance per activity view tree and call unbind at most once.
 */
package com.hd.textonphoto.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.scaleimageview.ZoomLayout;
import com.hd.textonphoto.ui.customview.stickerpro.StickerView;

/**
 * Implements ButterKnife's Unbinder, so the caller holds this object only to call unbind when the
 * activity's views are no longer in use.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Every field from here on keeps a view that received a click listener, so unbind can remove
   * that listener and drop the reference.
   */
  private View viewGoPremium;

  private View viewBtnBack;

  private View viewBtnDone;

  private View viewLlChangeColor;

  private View viewStyleNormal;

  private View viewStyleBold;

  private View viewStyleItalic;

  private View viewStyleUnderline;

  private View viewStyleStrike;

  private View viewGravityLeft;

  private View viewGravityCenter;

  private View viewGravityRight;

  private View viewLayoutTextColor;

  private View viewLayoutBackground;

  private View viewLayoutBorder;

  private View viewBtnBackEditText;

  private View viewTvAdd;

  private View viewTvEdit;

  /**
   * Uses the window's decor view as the search root, so every id below must be present somewhere
   * in the activity's full view hierarchy.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Declared final because each anonymous click listener below captures target and calls
   * onViewClicked on it.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType looks the id up under source and casts the result; a
    // missing id or a wrong view type throws an exception whose message includes the quoted
    // description, so a layout change that drops one of these ids fails here at construction.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.layoutEditArtTool = Utils.findRequiredViewAsType(source, R.id.layoutEditArtTool, "field 'layoutEditArtTool'", LinearLayout.class);
    target.rvFont = Utils.findRequiredViewAsType(source, R.id.rvFont, "field 'rvFont'", RecyclerView.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColor'", RecyclerView.class);
    target.rvColorBorder = Utils.findRequiredViewAsType(source, R.id.rvColorBorder, "field 'rvColorBorder'", RecyclerView.class);
    target.rvColorShadow = Utils.findRequiredViewAsType(source, R.id.rvColorShadow, "field 'rvColorShadow'", RecyclerView.class);
    target.seekBarSize = Utils.findRequiredViewAsType(source, R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
    target.layoutZoom = Utils.findRequiredViewAsType(source, R.id.layoutZoom, "field 'layoutZoom'", ZoomLayout.class);
    target.seekBarBorderAlpha = Utils.findRequiredViewAsType(source, R.id.seekBarBoderAlpha, "field 'seekBarBorderAlpha'", SeekBar.class);
    target.seekBarBorder = Utils.findRequiredViewAsType(source, R.id.seekBarBoder, "field 'seekBarBorder'", SeekBar.class);
    target.seekBarBorderHeight = Utils.findRequiredViewAsType(source, R.id.seekBarBoderHeight, "field 'seekBarBorderHeight'", SeekBar.class);
    target.seekBarBorderWidth = Utils.findRequiredViewAsType(source, R.id.seekBarBoderWidth, "field 'seekBarBorderWidth'", SeekBar.class);
    // Uses findRequiredView without a type, so llChangeColor receives a plain View found under the
    // colorBg id, and no cast is checked for it. The click binding further down looks up the
    // separate llChangeColor id.
    target.llChangeColor = Utils.findRequiredView(source, R.id.colorBg, "field 'llChangeColor'");
    target.seekBarAlphaText = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaText, "field 'seekBarAlphaText'", SeekBar.class);
    target.tvTextSeekbar = Utils.findRequiredViewAsType(source, R.id.tvTextSeekbar, "field 'tvTextSeekbar'", TextView.class);
    target.llEditorColor = Utils.findRequiredViewAsType(source, R.id.llEditorColor, "field 'llEditorColor'", LinearLayout.class);
    target.rvBottomBar = Utils.findRequiredViewAsType(source, R.id.rvBottomBar, "field 'rvBottomBar'", RecyclerView.class);
    target.rvEditText = Utils.findRequiredViewAsType(source, R.id.rvEditText, "field 'rvEditText'", RecyclerView.class);
    target.llBottomBarEditText = Utils.findRequiredViewAsType(source, R.id.llBottomBarEditText, "field 'llBottomBarEditText'", LinearLayout.class);
    target.seekBarBorderText = Utils.findRequiredViewAsType(source, R.id.seekBarBorderText, "field 'seekBarBorderText'", SeekBar.class);
    target.llTextBorder = Utils.findRequiredViewAsType(source, R.id.llTextBorder, "field 'llTextBorder'", LinearLayout.class);
    target.llTextShadow = Utils.findRequiredViewAsType(source, R.id.llTextShadow, "field 'llTextShadow'", LinearLayout.class);
    target.seekBarShadowText = Utils.findRequiredViewAsType(source, R.id.seekBarShadowText, "field 'seekBarShadowText'", SeekBar.class);
    target.edtInputText = Utils.findRequiredViewAsType(source, R.id.edtInputText, "field 'edtInputText'", EditText.class);
    target.edtInputEditText = Utils.findRequiredViewAsType(source, R.id.edtInputEditText, "field 'edtInputEditText'", EditText.class);
    target.llAddText = Utils.findRequiredViewAsType(source, R.id.llAddText, "field 'llAddText'", LinearLayout.class);
    target.llEditText = Utils.findRequiredViewAsType(source, R.id.llEditText, "field 'llEditText'", LinearLayout.class);
    // Looks the view up once and uses it for both the ivGoPremium field and the click listener.
    // The description names both the field and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.ivGoPremium, "field 'ivGoPremium' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching again, and gives the
    // same kind of failure if the id resolves to something other than an ImageView.
    target.ivGoPremium = Utils.castView(view, R.id.ivGoPremium, "field 'ivGoPremium'", ImageView.class);
    // Kept here in addition to target.ivGoPremium because unbind clears the activity field before
    // it detaches listeners, and at that point it still needs this reference.
    viewGoPremium = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while the previous one
    // is still pending. Two quick taps therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound view sends its tap to this same method, passing the view that was tapped, so
        // onViewClicked must tell the cases apart by that view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // A field-only lookup placed between the click bindings. It adds no listener, so it needs no
    // entry among the listener fields.
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", LinearLayout.class);
    // The views from here on are needed only for their clicks. The activity gets no field for
    // them; the reference lives only in this object.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This llChangeColor id is a different view from the colorBg view written into the
    // llChangeColor field above. Tapping this one goes to onViewClicked, while the field refers to
    // the other.
    view = Utils.findRequiredView(source, R.id.llChangeColor, "method 'onViewClicked'");
    viewLlChangeColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.styleNormal, "method 'onViewClicked'");
    viewStyleNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.styleBold, "method 'onViewClicked'");
    viewStyleBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.styleItalic, "method 'onViewClicked'");
    viewStyleItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.styleUnderline, "method 'onViewClicked'");
    viewStyleUnderline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.styleStrike, "method 'onViewClicked'");
    viewStyleStrike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gravityLeft, "method 'onViewClicked'");
    viewGravityLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gravityCenter, "method 'onViewClicked'");
    viewGravityCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gravityRight, "method 'onViewClicked'");
    viewGravityRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTextColor, "method 'onViewClicked'");
    viewLayoutTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBackground, "method 'onViewClicked'");
    viewLayoutBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBorder, "method 'onViewClicked'");
    viewLayoutBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackEditText, "method 'onViewClicked'");
    viewBtnBackEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last of the eighteen click bindings. Each binding follows the same three steps: find the
    // required view, store it in a listener field, then attach a debounced listener that forwards
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onViewClicked'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases every view reference and listener set up by the constructor. It must run no more than
   * once per instance.
   */
  @Override
  public void unbind() {
    // Copies target into a local so that the field can be cleared first while the activity fields
    // below are still reachable.
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the next call still reports
    // that the bindings are already cleared.
    this.target = null;

    // Sets to null each activity field that the constructor filled, including ivGoPremium and
    // layoutNativeAds. The activity then holds no views that belong to a view tree it should
    // release.
    target.imageView = null;
    target.layoutMain = null;
    target.stickerView = null;
    target.layoutEditArtTool = null;
    target.rvFont = null;
    target.rvColor = null;
    target.rvColorBorder = null;
    target.rvColorShadow = null;
    target.seekBarSize = null;
    target.layoutZoom = null;
    target.seekBarBorderAlpha = null;
    target.seekBarBorder = null;
    target.seekBarBorderHeight = null;
    target.seekBarBorderWidth = null;
    target.llChangeColor = null;
    target.seekBarAlphaText = null;
    target.tvTextSeekbar = null;
    target.llEditorColor = null;
    target.rvBottomBar = null;
    target.rvEditText = null;
    target.llBottomBarEditText = null;
    target.seekBarBorderText = null;
    target.llTextBorder = null;
    target.llTextShadow = null;
    target.seekBarShadowText = null;
    target.edtInputText = null;
    target.edtInputEditText = null;
    target.llAddText = null;
    target.llEditText = null;
    target.ivGoPremium = null;
    target.layoutNativeAds = null;

    // Each anonymous listener captured target, so a listener left on a view would keep the
    // activity reachable through that view. Removing the listener before dropping the reference
    // breaks that chain for all eighteen views.
    viewGoPremium.setOnClickListener(null);
    viewGoPremium = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewLlChangeColor.setOnClickListener(null);
    viewLlChangeColor = null;
    viewStyleNormal.setOnClickListener(null);
    viewStyleNormal = null;
    viewStyleBold.setOnClickListener(null);
    viewStyleBold = null;
    viewStyleItalic.setOnClickListener(null);
    viewStyleItalic = null;
    viewStyleUnderline.setOnClickListener(null);
    viewStyleUnderline = null;
    viewStyleStrike.setOnClickListener(null);
    viewStyleStrike = null;
    viewGravityLeft.setOnClickListener(null);
    viewGravityLeft = null;
    viewGravityCenter.setOnClickListener(null);
    viewGravityCenter = null;
    viewGravityRight.setOnClickListener(null);
    viewGravityRight = null;
    viewLayoutTextColor.setOnClickListener(null);
    viewLayoutTextColor = null;
    viewLayoutBackground.setOnClickListener(null);
    viewLayoutBackground = null;
    viewLayoutBorder.setOnClickListener(null);
    viewLayoutBorder = null;
    viewBtnBackEditText.setOnClickListener(null);
    viewBtnBackEditText = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    // Removes the last listener and clears its reference. After this the instance holds no views
    // and no activity, and any further unbind call fails at the null check above.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
