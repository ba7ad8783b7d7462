package com.hd.textonphoto.ui.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;

/**
 * Binds PurchaseActivity's pager and subscription list and routes the close and Subscribe clicks
 * to onViewClicked.
 */
public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  private View ivClosePurchaseView;

  private View tvSubscribeView;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rvPurchase = Utils.findRequiredViewAsType(source, R.id.rvPurchase, "field 'rvPurchase'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClosePurchase, "method 'onViewClicked'");
    ivClosePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubscribe, "method 'onViewClicked'");
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rvPurchase = null;

    ivClosePurchaseView.setOnClickListener(null);
    ivClosePurchaseView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
  }
}
