/*
 * Connects the activity's toolbar and galleryWebView fields to the views with matching ids and
 * sets both back to null on unbind. The one-argument constructor looks them up in the window's
 * decor view. A second unbind throws IllegalStateException.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GalleryWebViewActivity_ViewBinding implements Unbinder {
  private GalleryWebViewActivity target;

  @UiThread
  public GalleryWebViewActivity_ViewBinding(GalleryWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryWebViewActivity_ViewBinding(GalleryWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout needs
    // both views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.galleryWebView = Utils.findRequiredViewAsType(source, R.id.galleryWebView, "field 'galleryWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.galleryWebView = null;
  }
}
