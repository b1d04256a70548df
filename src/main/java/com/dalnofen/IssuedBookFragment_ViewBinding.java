/*
 * Binds IssuedBookFragment's recycler field to the view with id issuedLibraryRecyclerView and
 * clears it on unbind. The lookup throws if the view is absent or is not a RecyclerView. Unbind
 * nulls target first, so a second call throws.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IssuedBookFragment_ViewBinding implements Unbinder {
  private IssuedBookFragment target;

  @UiThread
  public IssuedBookFragment_ViewBinding(IssuedBookFragment target, View source) {
    this.target = target;

    target.issuedLibraryRecyclerView = Utils.findRequiredViewAsType(source, R.id.issuedLibraryRecyclerView, "field 'issuedLibraryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssuedBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issuedLibraryRecyclerView = null;
  }
}
