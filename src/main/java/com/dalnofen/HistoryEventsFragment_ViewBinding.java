/*
 * ButterKnife.bind creates this binding for HistoryEventsFragment: the constructor looks up the
 * RecyclerView by id and assigns it to the fragment's field, and unbind nulls it.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryEventsFragment_ViewBinding implements Unbinder {
  private HistoryEventsFragment target;

  @UiThread
  public HistoryEventsFragment_ViewBinding(HistoryEventsFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is absent or not a RecyclerView.
    target.historyEventRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyEventRecyclerView, "field 'historyEventRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryEventsFragment target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyEventRecyclerView = null;
  }
}
