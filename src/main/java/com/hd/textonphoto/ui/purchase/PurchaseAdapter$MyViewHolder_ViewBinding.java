/*
 * Connects one purchase row's price label, period label and container to the fields of a
 * PurchaseAdapter.MyViewHolder, and disconnects them again. The constructor finds each view by id
 * inside the row view and casts it to the field's type. unbind drops the stored holder before
 * nulling the three fields, so a second call throws IllegalStateException.
 */
package com.hd.textonphoto.ui.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;
import com.hd.textonphoto.utils.AutoResizeTextView;

public class PurchaseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PurchaseAdapter.MyViewHolder target;

  public PurchaseAdapter$MyViewHolder_ViewBinding(PurchaseAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent from the row
    // view.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AutoResizeTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llItemPurchase = Utils.findRequiredViewAsType(source, R.id.llItemPurchase, "field 'llItemPurchase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTime = null;
    target.llItemPurchase = null;
  }
}
