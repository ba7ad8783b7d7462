/*
 * Connects CropActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id and stores five of them in the activity's fields. It attaches a
 * debouncing click listener to nineteen views, and every one of them forwards to onViewClicked,
 * which switches on the view id. Each clickable view is also kept in a private field of this class
 * so that unbind can detach its listener. unbind reverses all of this and can run only once.
 */
package com.hd.textonphoto.ui.crop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.imagecropper.CropImageView;

public class CropActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind. unbind uses it to tell whether the bindings have already been
   * cleared.
   */
  private CropActivity target;

  /**
   * These View fields exist only so that unbind can remove the listeners; the activity has no
   * field for most of these views.
   */
  private View btnRecView;

  private View ivGoPremiumView;

  private View btnBackView;

  private View ivRotateView;

  private View btnDoneView;

  private View ratioCustomView;

  private View ratio11View;

  private View ratio23View;

  private View ratio32View;

  private View ratio34View;

  private View ratio35View;

  private View ratio43View;

  private View ratio45View;

  private View ratio53View;

  private View ratio54View;

  private View ratio916View;

  private View ratio1016View;

  private View ratio169View;

  private View ratio1610View;

  public CropActivity_ViewBinding(CropActivity target) {
    // Looks up the views under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message names the field.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.viewSquare = Utils.findRequiredView(source, R.id.viewSquare, "field 'viewSquare'");
    // A single lookup serves both the btnRec field and its click listener. castView checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btnRec, "field 'btnRec' and method 'onViewClicked'");
    target.btnRec = Utils.castView(view, R.id.btnRec, "field 'btnRec'", ImageView.class);
    btnRecView = view;
    // Rapid repeated clicks are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGoPremium, "field 'ivGoPremium' and method 'onViewClicked'");
    target.ivGoPremium = Utils.castView(view, R.id.ivGoPremium, "field 'ivGoPremium'", ImageView.class);
    ivGoPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutNativeAds is bound as a field only, with no click listener.
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", LinearLayout.class);
    // The remaining views are bound for the click method only, so the activity gets no field for
    // them; the reference lives here alone.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRotate, "method 'onViewClicked'");
    ivRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratioCustom, "method 'onViewClicked'");
    ratioCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_1_1, "method 'onViewClicked'");
    ratio11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_2_3, "method 'onViewClicked'");
    ratio23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_3_2, "method 'onViewClicked'");
    ratio32View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_3_4, "method 'onViewClicked'");
    ratio34View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_3_5, "method 'onViewClicked'");
    ratio35View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_4_3, "method 'onViewClicked'");
    ratio43View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_4_5, "method 'onViewClicked'");
    ratio45View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_5_3, "method 'onViewClicked'");
    ratio53View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_5_4, "method 'onViewClicked'");
    ratio54View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_9_16, "method 'onViewClicked'");
    ratio916View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_10_16, "method 'onViewClicked'");
    ratio1016View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_16_9, "method 'onViewClicked'");
    ratio169View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the nineteen listeners. Each click handler the activity lists must have
    // a matching lookup here, or its clicks never arrive.
    view = Utils.findRequiredView(source, R.id.ratio_16_10, "method 'onViewClicked'");
    ratio1610View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the field be cleared before the views are released.
    CropActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the five activity fields means the activity no longer holds the views after unbind.
    target.cropImageView = null;
    target.viewSquare = null;
    target.btnRec = null;
    target.ivGoPremium = null;
    target.layoutNativeAds = null;

    // Removing each listener drops the views' references to the anonymous listeners, which in turn
    // point at the activity.
    btnRecView.setOnClickListener(null);
    btnRecView = null;
    ivGoPremiumView.setOnClickListener(null);
    ivGoPremiumView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivRotateView.setOnClickListener(null);
    ivRotateView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ratioCustomView.setOnClickListener(null);
    ratioCustomView = null;
    ratio11View.setOnClickListener(null);
    ratio11View = null;
    ratio23View.setOnClickListener(null);
    ratio23View = null;
    ratio32View.setOnClickListener(null);
    ratio32View = null;
    ratio34View.setOnClickListener(null);
    ratio34View = null;
    ratio35View.setOnClickListener(null);
    ratio35View = null;
    ratio43View.setOnClickListener(null);
    ratio43View = null;
    ratio45View.setOnClickListener(null);
    ratio45View = null;
    ratio53View.setOnClickListener(null);
    ratio53View = null;
    ratio54View.setOnClickListener(null);
    ratio54View = null;
    ratio916View.setOnClickListener(null);
    ratio916View = null;
    ratio1016View.setOnClickListener(null);
    ratio1016View = null;
    ratio169View.setOnClickListener(null);
    ratio169View = null;
    ratio1610View.setOnClickListener(null);
    ratio1610View = null;
  }
}
