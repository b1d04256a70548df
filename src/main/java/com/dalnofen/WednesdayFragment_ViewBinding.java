/*
 * Looks up the RecyclerView by id under the fragment's root view and stores it in
 * WednesdayFragment. unbind nulls that field and throws if the binding was already cleared. There
 * is no decor-view constructor, so the fragment must pass its inflated root view.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WednesdayFragment_ViewBinding implements Unbinder {
  private WednesdayFragment target;

  @UiThread
  public WednesdayFragment_ViewBinding(WednesdayFragment target, View source) {
    this.target = target;

    target.wednesdayRecyclerView = Utils.findRequiredViewAsType(source, R.id.wednesdayRecyclerView, "field 'wednesdayRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WednesdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wednesdayRecyclerView = null;
  }
}
