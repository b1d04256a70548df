/*
 * Binds the five row views of a ReportAdapter.MyViewHolder from an inflated report row and clears
 * them on unbind. Calling unbind a second time throws.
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

public class ReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.MyViewHolder target;

  @UiThread
  public ReportAdapter$MyViewHolder_ViewBinding(ReportAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the stated type; a missing view raises an
    // error that names the quoted field.
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.mainParent = Utils.findRequiredViewAsType(source, R.id.mainParent, "field 'mainParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with the exception above instead of
    // clearing the fields again.
    this.target = null;

    target.dot = null;
    target.heading = null;
    target.dateText = null;
    target.date = null;
    target.mainParent = null;
  }
}
