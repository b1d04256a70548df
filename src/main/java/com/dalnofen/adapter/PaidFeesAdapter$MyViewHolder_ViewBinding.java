/*
 * Attaches the five TextView fields of PaidFeesAdapter.MyViewHolder to the views with the same ids
 * in a paid fees row, and detaches them on unbind. Every lookup is required, so a row layout that
 * lacks any of these ids makes the constructor throw. unbind clears the holder reference before
 * the fields, and throws IllegalStateException if called again.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

public class PaidFeesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaidFeesAdapter.MyViewHolder target;

  @UiThread
  public PaidFeesAdapter$MyViewHolder_ViewBinding(PaidFeesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.transactionDate = Utils.findRequiredViewAsType(source, R.id.transactionDate, "field 'transactionDate'", TextView.class);
    target.totalPaid = Utils.findRequiredViewAsType(source, R.id.totalPaid, "field 'totalPaid'", TextView.class);
    // showFees is bound like the other fields; the adapter gives it the click handler that opens
    // the detail screen.
    target.showFees = Utils.findRequiredViewAsType(source, R.id.showFees, "field 'showFees'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidFeesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.endDate = null;
    target.transactionDate = null;
    target.totalPaid = null;
    target.showFees = null;
  }
}
