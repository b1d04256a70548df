/*
 * Butter Knife binding that finds the required RecyclerView in the fragment's inflated view and
 * stores it in sundayRecyclerView; unbind nulls that field and throws if it is called a second
 * time.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SundayFragment_ViewBinding implements Unbinder {
  private SundayFragment target;

  @UiThread
  public SundayFragment_ViewBinding(SundayFragment target, View source) {
    this.target = target;

    // A layout without sundayRecyclerView makes this required lookup throw, so the view cannot be
    // created.
    target.sundayRecyclerView = Utils.findRequiredViewAsType(source, R.id.sundayRecyclerView, "field 'sundayRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SundayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sundayRecyclerView = null;
  }
}
