/*
 * ButterKnife.bind creates this binding for HistoryHolidaysFragment: the constructor finds the
 * RecyclerView by id and stores it in the fragment's field, and unbind clears that field.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryHolidaysFragment_ViewBinding implements Unbinder {
  private HistoryHolidaysFragment target;

  @UiThread
  public HistoryHolidaysFragment_ViewBinding(HistoryHolidaysFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a RecyclerView.
    target.historyHolidaysRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyHolidaysRecyclerView, "field 'historyHolidaysRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHolidaysFragment target = this.target;
    // Makes unbind one-shot; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyHolidaysRecyclerView = null;
  }
}
