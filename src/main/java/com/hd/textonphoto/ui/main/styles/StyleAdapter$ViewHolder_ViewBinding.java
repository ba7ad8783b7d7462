/*
 * Connects a StyleAdapter.ViewHolder to its row view: the constructor finds R.id.txtStyleRandom
 * inside the view as a StylesTextView and stores it in the holder's txtTyleRandom field, and
 * unbind clears that field.
 */
package com.hd.textonphoto.ui.main.styles;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.textonphoto.R;

public class StyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StyleAdapter.ViewHolder target;

  public StyleAdapter$ViewHolder_ViewBinding(StyleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTyleRandom = Utils.findRequiredViewAsType(source, R.id.txtStyleRandom, "field 'txtTyleRandom'", StylesTextView.class);
  }

  @Override
  public void unbind() {
    StyleAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTyleRandom = null;
  }
}
