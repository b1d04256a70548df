/*
 * Binds PaidFeesFragment's RecyclerView field to the view with id paidFeesRecyclerView and nulls
 * the field again on unbind. unbind works once, and a second call throws because target is already
 * cleared.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaidFeesFragment_ViewBinding implements Unbinder {
  private PaidFeesFragment target;

  @UiThread
  public PaidFeesFragment_ViewBinding(PaidFeesFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.paidFeesRecyclerView = Utils.findRequiredViewAsType(source, R.id.paidFeesRecyclerView, "field 'paidFeesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidFeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paidFeesRecyclerView = null;
  }
}
