/*
 * Binds LoginActivity's six view fields and routes clicks on the login layout and on both
 * forgotten-credential links to onViewClicked. Each lookup throws if its id is missing, and each
 * cast throws if the view has the wrong type. The three clickable views are also kept here so
 * unbind can detach their listeners after clearing the activity's fields. Unbind throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginLayoutView;
  private View forgetPasswordView;
  private View forgetUsernameView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run first.
    // LoginActivity binds after calling it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.loginText, "field 'loginText'", TextView.class);
    // Lookup and cast are separate steps so the same view can both fill the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    loginLayoutView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the current one, which stops a burst of taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordTextView, "field 'forgetPasswordTextView' and method 'onViewClicked'");
    target.forgetPasswordTextView = Utils.castView(view, R.id.forgetPasswordTextView, "field 'forgetPasswordTextView'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetUsernameTextView, "field 'forgetUsernameTextView' and method 'onViewClicked'");
    target.forgetUsernameTextView = Utils.castView(view, R.id.forgetUsernameTextView, "field 'forgetUsernameTextView'", TextView.class);
    forgetUsernameView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.passwordEditText = null;
    target.loginText = null;
    target.loginLayout = null;
    target.forgetPasswordTextView = null;
    target.forgetUsernameTextView = null;

    // The listeners are removed so the views no longer call into the activity after unbinding.
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    forgetUsernameView.setOnClickListener(null);
    forgetUsernameView = null;
  }
}
