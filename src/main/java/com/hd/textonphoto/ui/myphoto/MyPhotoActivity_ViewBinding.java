/*
 * Binds MyPhotoActivity's premium icon, ad container, gallery list and empty-state layout by id.
 * Clicks on the premium icon and the back button go through one debounced listener to onViewClick.
 * unbind clears all four fields and both listeners, and may be called only once. Any id missing
 * from the layout fails when the binding is constructed.
 */
package com.hd.textonphoto.ui.myphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  private View viewIvGoPremium;

  private View viewIvBackMyGallery;

  public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The debounced listener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap on either view reaches onViewClick only once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.ivGoPremium, "field 'ivGoPremium' and method 'onViewClick'");
    target.ivGoPremium = Utils.castView(view, R.id.ivGoPremium, "field 'ivGoPremium'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners.
    viewIvGoPremium = view;
    view.setOnClickListener(click);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", LinearLayout.class);
    target.rvMyGallery = Utils.findRequiredViewAsType(source, R.id.rvMyGallery, "field 'rvMyGallery'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBackMyGallery, "method 'onViewClick'");
    viewIvBackMyGallery = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    MyPhotoActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoPremium = null;
    target.layoutNativeAds = null;
    target.rvMyGallery = null;
    target.llNoData = null;

    viewIvGoPremium.setOnClickListener(null);
    viewIvGoPremium = null;
    viewIvBackMyGallery.setOnClickListener(null);
    viewIvBackMyGallery = null;
  }
}
