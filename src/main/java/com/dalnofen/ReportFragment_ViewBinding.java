/*
 * Binds ReportFragment's view fields from an inflated layout, wires its click forwarding, and
 * undoes both on unbind. The constructor looks up each view by id and assigns it to the fragment.
 * For the three clickable layouts it also keeps the view and sets a listener that calls
 * onViewClicked. unbind nulls the fragment's fields and detaches those listeners, and it may run
 * only once.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the binding as released.
   */
  private ReportFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231034;

  private View view2131230847;

  private View view2131231044;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type,
    // so a mismatched layout fails as soon as onCreateView binds.
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startDateLayout, "field 'startDateLayout' and method 'onViewClicked'");
    target.startDateLayout = Utils.castView(view, R.id.startDateLayout, "field 'startDateLayout'", LinearLayout.class);
    view2131231034 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs the
    // re-enable posted by the previous click. This keeps a quick double tap from running
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endDateLayout, "field 'endDateLayout' and method 'onViewClicked'");
    target.endDateLayout = Utils.castView(view, R.id.endDateLayout, "field 'endDateLayout'", LinearLayout.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitLayout, "field 'submitLayout' and method 'onViewClicked'");
    target.submitLayout = Utils.castView(view, R.id.submitLayout, "field 'submitLayout'", RelativeLayout.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'reportRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.startDateLayout = null;
    target.endDate = null;
    target.endDateLayout = null;
    target.submitTextView = null;
    target.submitLayout = null;
    target.reportRecyclerView = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
