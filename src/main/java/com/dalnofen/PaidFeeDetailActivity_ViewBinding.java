/*
 * Fills two fields of PaidFeeDetailActivity by direct assignment, which is why they cannot be
 * private. Each view is required, so the layout must contain toolbar and paidFeeDetailRecyclerView
 * with those types or the constructor throws IllegalStateException; the quoted field names only
 * label that error.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills PaidFeeDetailActivity's toolbar and fee line list fields from its layout, and clears them
 * on unbind.
 */
public class PaidFeeDetailActivity_ViewBinding implements Unbinder {
  private PaidFeeDetailActivity target;

  @UiThread
  public PaidFeeDetailActivity_ViewBinding(PaidFeeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaidFeeDetailActivity_ViewBinding(PaidFeeDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.paidFeeDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.paidFeeDetailRecyclerView, "field 'paidFeeDetailRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidFeeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves the binding spent: any further unbind fails the null check
    // above instead of nulling the fields again.
    this.target = null;

    target.toolbar = null;
    target.paidFeeDetailRecyclerView = null;
  }
}
