/*
 * Finds the toolbar and WebView by id under a source view and stores them in WebAPIActivity's
 * fields. unbind nulls both fields and throws if it is called a second time. The one-argument
 * constructor searches the window's decor view, so the layout must be set first.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebAPIActivity_ViewBinding implements Unbinder {
  private WebAPIActivity target;

  @UiThread
  public WebAPIActivity_ViewBinding(WebAPIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAPIActivity_ViewBinding(WebAPIActivity target, View source) {
    this.target = target;

    // A missing toolbar or WebView id in the layout throws here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.apiWebView = Utils.findRequiredViewAsType(source, R.id.apiWebView, "field 'apiWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WebAPIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.apiWebView = null;
  }
}
