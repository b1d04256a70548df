/*
 * Connects VerificationActivity's view fields and click handling to its layout. The constructor
 * looks up each id under a source view and assigns the typed view to the activity field. For the
 * three clickable views it also installs a listener that calls onViewClicked. unbind reverses this
 * by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  private View closeLayoutClick;
  private View resendOTPClick;
  private View submitLayoutClick;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in VerificationActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so renaming a view id breaks binding
    // as soon as the screen opens.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = Utils.castView(view, R.id.closeLayout, "field 'closeLayout'", LinearLayout.class);
    closeLayoutClick = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.otpEditText, "field 'otpEditText'", EditText.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timerLayout, "field 'timerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.resendOTP, "field 'resendOTP' and method 'onViewClicked'");
    target.resendOTP = Utils.castView(view, R.id.resendOTP, "field 'resendOTP'", TextView.class);
    resendOTPClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitLayout, "field 'submitLayout' and method 'onViewClicked'");
    target.submitLayout = Utils.castView(view, R.id.submitLayout, "field 'submitLayout'", RelativeLayout.class);
    submitLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeLayout = null;
    target.otpEditText = null;
    target.timer = null;
    target.timerLayout = null;
    target.resendOTP = null;
    target.submitLayout = null;

    closeLayoutClick.setOnClickListener(null);
    closeLayoutClick = null;
    resendOTPClick.setOnClickListener(null);
    resendOTPClick = null;
    submitLayoutClick.setOnClickListener(null);
    submitLayoutClick = null;
  }
}
