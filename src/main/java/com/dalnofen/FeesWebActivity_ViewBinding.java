/*
 * Looks up FeesWebActivity's web view and toolbar in a view tree and stores them in its fields,
 * then drops those references again on unbind.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills FeesWebActivity's web view and toolbar fields from its layout.
 */
public class FeesWebActivity_ViewBinding implements Unbinder {
  private FeesWebActivity target;

  @UiThread
  public FeesWebActivity_ViewBinding(FeesWebActivity target) {
    // Searches the activity's whole window when no narrower root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeesWebActivity_ViewBinding(FeesWebActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeesWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
