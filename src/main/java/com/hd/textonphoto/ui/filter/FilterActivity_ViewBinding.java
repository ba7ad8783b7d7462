/*
 * Binds FilterActivity's photo view, filter list, premium icon and ad container by id when
 * constructed, and clears them in unbind. The three clickable views share one listener that
 * forwards to onViewClicked, which tells them apart by view id. Every lookup is required, so an id
 * missing from the layout fails at bind time rather than later.
 */
package com.hd.textonphoto.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View ivGoPremiumView;

  private View btnBackView;

  private View btnDoneView;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap on any of these views is handled once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rvFilter, "field 'rvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivGoPremium, "field 'ivGoPremium' and method 'onViewClicked'");
    target.ivGoPremium = Utils.castView(view, R.id.ivGoPremium, "field 'ivGoPremium'", ImageView.class);
    // The clickable views are kept so unbind can remove their listeners.
    ivGoPremiumView = view;
    view.setOnClickListener(click);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    btnDoneView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.rvFilter = null;
    target.ivGoPremium = null;
    target.layoutNativeAds = null;

    ivGoPremiumView.setOnClickListener(null);
    ivGoPremiumView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
