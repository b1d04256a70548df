/*
 * Binds FridayFragment's RecyclerView field to the view with that id in the fragment's inflated
 * layout, and nulls the field again on unbind, which may run only once.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FridayFragment_ViewBinding implements Unbinder {
  private FridayFragment target;

  @UiThread
  public FridayFragment_ViewBinding(FridayFragment target, View source) {
    this.target = target;

    target.fridayRecyclerView = Utils.findRequiredViewAsType(source, R.id.fridayRecyclerView, "field 'fridayRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FridayFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fridayRecyclerView = null;
  }
}
