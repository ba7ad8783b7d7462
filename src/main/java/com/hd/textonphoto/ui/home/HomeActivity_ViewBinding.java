/*
 * Wires HomeActivity's annotated fields and click handler to views found under a source view, and
 * undoes that wiring in unbind. The constructor looks up each required view, assigns the six
 * fields, and attaches a debouncing listener that forwards to onViewClick on five views. It keeps
 * those views in the view7f fields so unbind can detach the listeners later. unbind works only
 * once: it clears target first and throws IllegalStateException on a second call.
 */
package com.hd.textonphoto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each of these five fields holds one click view so unbind can remove its listener; only
   * llGoPremium is also a field on the target.
   */
  private View view7f0800d4;

  private View view7f080050;

  private View view7f080078;

  private View view7f0800ba;

  private View view7f0800c0;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binding from an activity searches from its window's decor view, so every required id must be
    // present there when this runs, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.layoutMain = Utils.findRequiredView(source, R.id.layoutMain, "field 'layoutMain'");
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    // llGoPremium is looked up once and serves both as the field value and as a click source.
    view = Utils.findRequiredView(source, R.id.llGoPremium, "field 'llGoPremium' and method 'onViewClick'");
    target.llGoPremium = Utils.castView(view, R.id.llGoPremium, "field 'llGoPremium'", LinearLayout.class);
    view7f0800d4 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables after a previous
    // one, on top of the isDoubleClick checks in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivRemoveAds = Utils.findRequiredViewAsType(source, R.id.ivRemoveAds, "field 'ivRemoveAds'", ImageView.class);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", LinearLayout.class);
    target.viewDark = Utils.findRequiredViewAsType(source, R.id.viewDark, "field 'viewDark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTextOnPhoto, "method 'onViewClick'");
    view7f080050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyGallery, "method 'onViewClick'");
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareApp, "method 'onViewClick'");
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTemplate, "method 'onViewClick'");
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.layoutBottom = null;
    target.llGoPremium = null;
    target.ivRemoveAds = null;
    target.layoutNativeAds = null;
    target.viewDark = null;

    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f080050.setOnClickListener(null);
    view7f080050 = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
  }
}
