/*
 * Binds MondayFragment's recycler field to the view with id mondayRecyclerView and nulls it on
 * unbind. The lookup throws when the view is missing or is not a RecyclerView, and a second unbind
 * throws IllegalStateException.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MondayFragment_ViewBinding implements Unbinder {
  private MondayFragment target;

  @UiThread
  public MondayFragment_ViewBinding(MondayFragment target, View source) {
    this.target = target;

    target.mondayRecyclerView = Utils.findRequiredViewAsType(source, R.id.mondayRecyclerView, "field 'mondayRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MondayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mondayRecyclerView = null;
  }
}
