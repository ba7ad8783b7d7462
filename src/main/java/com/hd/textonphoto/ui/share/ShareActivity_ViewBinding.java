/*
 * Wires a ShareActivity's views and click handlers, and undoes that wiring. The constructor stores
 * five views in the activity's fields. It also attaches a debouncing click listener that forwards
 * to onViewClicked on nine views, keeping each of those views in a private field. unbind clears
 * the target first, then the fields and listeners, so a second call throws IllegalStateException.
 */
package com.hd.textonphoto.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.customview.scaleimageview.ZoomLayout;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Clickable views kept only so that unbind can detach their listeners; the activity never reads
   * these.
   */
  private View ivGoPremiumView;
  private View ivBackShareView;
  private View ivHomeShareView;
  private View llShareFacebookView;
  private View llShareInstagramView;
  private View llShareWhatsappView;
  private View llShareMessengerView;
  private View llShareEmailView;
  private View llShareMoreappView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is saved into its own field.
    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.layoutZoom, "field 'zoomLayout'", ZoomLayout.class);
    // Found as a plain view and then cast, because ivGoPremium is both a field and a click target;
    // the message names both uses for the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivGoPremium, "field 'ivGoPremium' and method 'onViewClicked'");
    target.ivGoPremium = Utils.castView(view, R.id.ivGoPremium, "field 'ivGoPremium'", ImageView.class);
    ivGoPremiumView = view;
    // The debouncing listener drops a click that arrives while an earlier bound click is still
    // being handled, so two near-simultaneous taps do not both reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", LinearLayout.class);
    // This button has no field in the activity, so only the view needed for the listener is looked
    // up.
    view = Utils.findRequiredView(source, R.id.ivBackShare, "method 'onViewClicked'");
    ivBackShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeShare, "method 'onViewClicked'");
    ivHomeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareFacebook, "method 'onViewClicked'");
    llShareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareInstagram, "method 'onViewClicked'");
    llShareInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareWhatsapp, "method 'onViewClicked'");
    llShareWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareMessenger, "method 'onViewClicked'");
    llShareMessengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareEmail, "method 'onViewClicked'");
    llShareEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareMoreapp, "method 'onViewClicked'");
    llShareMoreappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail instead of running twice.
    this.target = null;

    target.imageView = null;
    target.tvPath = null;
    target.zoomLayout = null;
    target.ivGoPremium = null;
    target.layoutNativeAds = null;

    // Each anonymous listener holds the activity, so detaching them stops the views from keeping a
    // closed activity reachable.
    ivGoPremiumView.setOnClickListener(null);
    ivGoPremiumView = null;
    ivBackShareView.setOnClickListener(null);
    ivBackShareView = null;
    ivHomeShareView.setOnClickListener(null);
    ivHomeShareView = null;
    llShareFacebookView.setOnClickListener(null);
    llShareFacebookView = null;
    llShareInstagramView.setOnClickListener(null);
    llShareInstagramView = null;
    llShareWhatsappView.setOnClickListener(null);
    llShareWhatsappView = null;
    llShareMessengerView.setOnClickListener(null);
    llShareMessengerView = null;
    llShareEmailView.setOnClickListener(null);
    llShareEmailView = null;
    llShareMoreappView.setOnClickListener(null);
    llShareMoreappView = null;
  }
}
