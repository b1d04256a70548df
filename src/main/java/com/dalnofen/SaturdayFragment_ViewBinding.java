/*
 * Assigns SaturdayFragment's RecyclerView from the layout by id, throwing if the view is missing
 * or of another type. unbind nulls that field and may run only once.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaturdayFragment_ViewBinding implements Unbinder {
  private SaturdayFragment target;

  @UiThread
  public SaturdayFragment_ViewBinding(SaturdayFragment target, View source) {
    this.target = target;

    target.saturdayRecyclerView = Utils.findRequiredViewAsType(source, R.id.saturdayRecyclerView, "field 'saturdayRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaturdayFragment target = this.target;
    // Clearing target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saturdayRecyclerView = null;
  }
}
