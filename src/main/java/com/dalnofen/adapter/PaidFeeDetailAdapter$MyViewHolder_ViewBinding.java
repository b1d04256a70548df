/*
 * Connects the four view fields of PaidFeeDetailAdapter.MyViewHolder to the views with matching
 * ids in a fee detail row, and releases them. The constructor's lookups throw if a view is missing
 * or of another class, for example if itemLayout is not a LinearLayout. unbind nulls the holder
 * reference first, so calling it twice throws IllegalStateException.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

public class PaidFeeDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaidFeeDetailAdapter.MyViewHolder target;

  @UiThread
  public PaidFeeDetailAdapter$MyViewHolder_ViewBinding(PaidFeeDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.particularsText = Utils.findRequiredViewAsType(source, R.id.particularsText, "field 'particularsText'", TextView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amountText, "field 'amountText'", TextView.class);
    // itemLayout is the row container whose background the adapter recolours.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidFeeDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.particularsText = null;
    target.monthText = null;
    target.amountText = null;
    target.itemLayout = null;
  }
}
