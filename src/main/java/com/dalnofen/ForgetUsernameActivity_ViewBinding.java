/*
 * Wires ForgetUsernameActivity to its layout with ButterKnife. Each required view is found by id
 * and assigned to the activity's field, and taps on the close and submit layouts are sent to the
 * activity's onViewClicked. References to those two clickable views are kept here, so unbind can
 * remove their listeners after nulling the activity's fields. A binding is good for one unbind; a
 * second call throws.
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

public class ForgetUsernameActivity_ViewBinding implements Unbinder {
  private ForgetUsernameActivity target;

  private View closeLayoutView;
  private View submitLayoutView;

  @UiThread
  public ForgetUsernameActivity_ViewBinding(ForgetUsernameActivity target) {
    // This form searches the window's decor view, so it must be created after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetUsernameActivity_ViewBinding(final ForgetUsernameActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout this throws with the quoted description; castView then
    // requires the view to be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = Utils.castView(view, R.id.closeLayout, "field 'closeLayout'", LinearLayout.class);
    closeLayoutView = view;
    // Debouncing drops a tap that comes before the previous one has been handled, and passes the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.admissionTextView = Utils.findRequiredViewAsType(source, R.id.admissionTextView, "field 'admissionTextView'", TextView.class);
    target.admissionEditText = Utils.findRequiredViewAsType(source, R.id.admissionEditText, "field 'admissionEditText'", EditText.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", TextView.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    // Like the close layout, submitLayout is both a field and a click source, so the raw view is
    // also kept for unbind to clear.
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
    ForgetUsernameActivity target = this.target;
    // Nulling target before the fields are cleared turns it into the bound marker, so a repeated
    // unbind throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeLayout = null;
    target.heading = null;
    target.admissionTextView = null;
    target.admissionEditText = null;
    target.mobileTextView = null;
    target.mobileEditText = null;
    target.submitTextView = null;
    target.submitLayout = null;

    // Removing the listeners releases the inner classes that hold the activity.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
  }
}
