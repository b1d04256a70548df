/*
 * Connects ForgetPasswordActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's fields, and routes taps on the close and submit
 * layouts to the activity's onViewClicked. The two clickable views are also kept here, so unbind
 * can detach their listeners after it clears the activity's fields. One binding serves one
 * activity, and unbind may run only once: a second call throws.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View closeLayoutView;
  private View submitLayoutView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With only an activity given, the whole window's decor view is searched, so setContentView
    // must already have run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the source view this fails with the quoted description, which names
    // both the field and the handler; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = Utils.castView(view, R.id.closeLayout, "field 'closeLayout'", LinearLayout.class);
    closeLayoutView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // and hands the others to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", TextView.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitLayout, "field 'submitLayout' and method 'onViewClicked'");
    target.submitLayout = Utils.castView(view, R.id.submitLayout, "field 'submitLayout'", RelativeLayout.class);
    submitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // The target field doubles as the bound flag. Reading and nulling it first makes a repeated
    // unbind fail at once instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeLayout = null;
    target.heading = null;
    target.usernameTextView = null;
    target.usernameEditText = null;
    target.mobileTextView = null;
    target.mobileEditText = null;
    target.submitTextView = null;
    target.submitLayout = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer hold a reference to it.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
  }
}
