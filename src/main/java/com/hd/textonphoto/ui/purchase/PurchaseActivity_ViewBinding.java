/*
 * Binds PurchaseActivity's views by id into its fields and routes taps on the close and subscribe
 * views to onViewClicked. Both views share one debouncing listener. unbind detaches both listeners
 * and clears every reference, and it may run only once.
 */
package com.hd.textonphoto.ui.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  private View ivClosePurchaseView;

  private View tvSubscribeView;

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's debouncing listener ignores a tap that comes too soon after an earlier one, so
    // a fast double tap on subscribe starts one purchase.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The required lookups throw if the layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rvPurchase = Utils.findRequiredViewAsType(source, R.id.rvPurchase, "field 'rvPurchase'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClosePurchase, "method 'onViewClicked'");
    // The view is kept only so that unbind can remove its listener.
    ivClosePurchaseView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvSubscribe, "method 'onViewClicked'");
    tvSubscribeView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail before it touches the views.
    this.target = null;

    target.viewPager = null;
    target.rvPurchase = null;

    ivClosePurchaseView.setOnClickListener(null);
    ivClosePurchaseView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
  }
}
