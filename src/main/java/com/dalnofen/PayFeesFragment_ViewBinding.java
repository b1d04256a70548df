/*
 * Binds PayFeesFragment's RecyclerView and payLayout fields and routes taps on payLayout to
 * onViewClicked through a debouncing listener. It keeps its own reference to the tapped view so
 * that unbind can remove the listener after the fragment's fields are nulled. unbind works once; a
 * second call throws because target is already cleared.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayFeesFragment_ViewBinding implements Unbinder {
  private PayFeesFragment target;

  /**
   * Held separately from target.payLayout because that field is nulled in unbind before the
   * listener is detached.
   */
  private View payLayoutView;

  @UiThread
  public PayFeesFragment_ViewBinding(final PayFeesFragment target, View source) {
    this.target = target;

    target.payFeesRecyclerView = Utils.findRequiredViewAsType(source, R.id.payFeesRecyclerView, "field 'payFeesRecyclerView'", RecyclerView.class);
    View view;
    // Throws if the layout lacks payLayout. The message names both the field and the click method,
    // since both depend on this view.
    view = Utils.findRequiredView(source, R.id.payLayout, "field 'payLayout' and method 'onViewClicked'");
    target.payLayout = Utils.castView(view, R.id.payLayout, "field 'payLayout'", RelativeLayout.class);
    payLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payFeesRecyclerView = null;
    target.payLayout = null;

    // Detaching the listener drops the closure's hold on target, so the view no longer calls into
    // the fragment.
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
  }
}
