/*
 * Connects the activity's albumImageRecyclerView field to the view with the matching id and clears
 * it again on unbind. The one-argument constructor searches the window's decor view. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GalleryImageActivity_ViewBinding implements Unbinder {
  private GalleryImageActivity target;

  @UiThread
  public GalleryImageActivity_ViewBinding(GalleryImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryImageActivity_ViewBinding(GalleryImageActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a RecyclerView, so the layout must
    // contain one.
    target.albumImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.albumImageRecyclerView, "field 'albumImageRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImageRecyclerView = null;
  }
}
