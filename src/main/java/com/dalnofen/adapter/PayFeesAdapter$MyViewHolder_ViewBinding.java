/*
 * Binds the five row views of a PayFeesAdapter.MyViewHolder from an inflated item layout and
 * clears them again on unbind. The constructor must run before the holder's fields are read, and
 * unbind may be called only once.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

public class PayFeesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null so that a second unbind can be detected.
   */
  private PayFeesAdapter.MyViewHolder target;

  @UiThread
  public PayFeesAdapter$MyViewHolder_ViewBinding(PayFeesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type; the quoted
    // field name appears in the error raised when the view is missing.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.monthVal = Utils.findRequiredViewAsType(source, R.id.monthVal, "field 'monthVal'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", ImageView.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", RelativeLayout.class);
    target.paidLayout = Utils.findRequiredViewAsType(source, R.id.paidLayout, "field 'paidLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFeesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.monthVal = null;
    target.checkBox = null;
    target.checkLayout = null;
    target.paidLayout = null;
  }
}
