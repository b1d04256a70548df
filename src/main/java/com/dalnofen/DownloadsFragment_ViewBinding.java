/*
 * Assigns the fragment's downloadRecyclerView from the given view and clears it again on unbind.
 * The lookup throws if the id is missing or is not a RecyclerView. A second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadsFragment_ViewBinding implements Unbinder {
  private DownloadsFragment target;

  @UiThread
  public DownloadsFragment_ViewBinding(DownloadsFragment target, View source) {
    this.target = target;

    target.downloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloadRecyclerView, "field 'downloadRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadRecyclerView = null;
  }
}
