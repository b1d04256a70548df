/*
 * Binds currentEventRecyclerView from the fragment's inflated view and clears it on unbind. A
 * second unbind throws because target is nulled first.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurrentEventsFragment_ViewBinding implements Unbinder {
  private CurrentEventsFragment target;

  @UiThread
  public CurrentEventsFragment_ViewBinding(CurrentEventsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.currentEventRecyclerView = Utils.findRequiredViewAsType(source, R.id.currentEventRecyclerView, "field 'currentEventRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentEventRecyclerView = null;
  }
}
