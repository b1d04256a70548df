/*
 * ButterKnife.bind creates this binding for HistoryDownloadsFragment: the constructor finds the
 * RecyclerView by id in the inflated view and stores it in the fragment's field, and unbind clears
 * that field again.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryDownloadsFragment_ViewBinding implements Unbinder {
  private HistoryDownloadsFragment target;

  @UiThread
  public HistoryDownloadsFragment_ViewBinding(HistoryDownloadsFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a RecyclerView.
    target.downloadHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloadHistoryRecyclerView, "field 'downloadHistoryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDownloadsFragment target = this.target;
    // Makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadHistoryRecyclerView = null;
  }
}
