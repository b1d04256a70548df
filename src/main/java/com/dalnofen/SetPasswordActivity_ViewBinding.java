/*
 * Butter Knife binding for SetPasswordActivity. The constructor finds each annotated view in the
 * source view and stores it in the activity's field. On the three clickable views it attaches a
 * debouncing listener that forwards to onViewClicked. unbind nulls the fields, detaches those
 * listeners and drops the target. A missing required view makes the Butter Knife lookup throw
 * during construction.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SetPasswordActivity target;

  /**
   * This field and the two below keep the clickable views so that unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View view2131230970;

  private View view2131230800;

  private View view2131230784;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the source, so lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.passwordImage, "field 'passwordImage' and method 'onViewClicked'");
    target.passwordImage = Utils.castView(view, R.id.passwordImage, "field 'passwordImage'", ImageView.class);
    view2131230970 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // onViewClicked, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", TextView.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmImage, "field 'confirmImage' and method 'onViewClicked'");
    target.confirmImage = Utils.castView(view, R.id.confirmImage, "field 'confirmImage'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.changePasswordTextView = Utils.findRequiredViewAsType(source, R.id.changePasswordTextView, "field 'changePasswordTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeLayout, "field 'changeLayout' and method 'onViewClicked'");
    target.changeLayout = Utils.castView(view, R.id.changeLayout, "field 'changeLayout'", RelativeLayout.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.passwordEditText = null;
    target.passwordImage = null;
    target.confirmPassword = null;
    target.confirmPasswordEditText = null;
    target.confirmImage = null;
    target.changePasswordTextView = null;
    target.changeLayout = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
