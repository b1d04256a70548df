/*
 * Wires GenerateOTPActivity's views from a view tree. It stores the close and generate layouts,
 * the heading, both checkbox and text pairs and the generate label in the activity's fields, and
 * sends taps on either layout to the activity's single click handler. The two clickable views are
 * also kept here, so unbind can detach their listeners before it clears the fields.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds GenerateOTPActivity's views and routes clicks on the close and generate layouts to
 * onViewClicked.
 */
public class GenerateOTPActivity_ViewBinding implements Unbinder {
  private GenerateOTPActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View closeLayoutView;
  private View generateOTPLayoutView;

  @UiThread
  public GenerateOTPActivity_ViewBinding(GenerateOTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateOTPActivity_ViewBinding(final GenerateOTPActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, because the same view gets both the field cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = Utils.castView(view, R.id.closeLayout, "field 'closeLayout'", LinearLayout.class);
    closeLayoutView = view;
    // The debouncing listener ignores taps that come before the main thread has finished with the
    // first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both layouts call the same handler with the tapped view, so the activity must tell them
        // apart by that view or its id.
        target.onViewClicked(p0);
      }
    });
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.mobileCheckBox = Utils.findRequiredViewAsType(source, R.id.mobileCheckBox, "field 'mobileCheckBox'", CheckBox.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", TextView.class);
    target.emailCheckBox = Utils.findRequiredViewAsType(source, R.id.emailCheckBox, "field 'emailCheckBox'", CheckBox.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.generateOTPLayout, "field 'generateOTPLayout' and method 'onViewClicked'");
    target.generateOTPLayout = Utils.castView(view, R.id.generateOTPLayout, "field 'generateOTPLayout'", RelativeLayout.class);
    generateOTPLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.generateTextView = Utils.findRequiredViewAsType(source, R.id.generateTextView, "field 'generateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeLayout = null;
    target.heading = null;
    target.mobileCheckBox = null;
    target.mobileTextView = null;
    target.emailCheckBox = null;
    target.emailTextView = null;
    target.generateOTPLayout = null;
    target.generateTextView = null;

    // Detaching the listeners stops later taps from reaching an activity whose fields are already
    // null.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    generateOTPLayoutView.setOnClickListener(null);
    generateOTPLayoutView = null;
  }
}
