/*
 * Fills ExamDetailActivity's toolbar and examDetailsRecyclerView fields from a view hierarchy and
 * clears both on unbind. The one-argument constructor looks them up in the window's decor view, so
 * it must run after the layout is set. A missing id or a wrong view type makes the lookup throw,
 * and unbind throws IllegalStateException on a second call.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.examDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.examDetailsRecyclerView, "field 'examDetailsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.examDetailsRecyclerView = null;
  }
}
