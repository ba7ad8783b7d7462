/*
 * Connects a PurchaseFragment's icon, title and description views to its fields, and disconnects
 * them again. The constructor finds each required view by id under the given source view and casts
 * it. unbind clears the stored target before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.hd.textonphoto.ui.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, when the id is not found under source.
    target.ivIconPurchase = Utils.findRequiredViewAsType(source, R.id.ivIconPurchase, "field 'ivIconPurchase'", ImageView.class);
    target.tvNamePurchase = Utils.findRequiredViewAsType(source, R.id.tvNamePurchase, "field 'tvNamePurchase'", TextView.class);
    target.tvDesPurchase = Utils.findRequiredViewAsType(source, R.id.tvDesPurchase, "field 'tvDesPurchase'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconPurchase = null;
    target.tvNamePurchase = null;
    target.tvDesPurchase = null;
  }
}
