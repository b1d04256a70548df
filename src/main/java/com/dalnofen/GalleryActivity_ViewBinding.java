/*
 * Looks up GalleryActivity's album list in a view tree, stores it in the activity's field and
 * clears it again on unbind.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills GalleryActivity's album list field from its layout.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or the view is not a
    // RecyclerView.
    target.albumListRecyclerView = Utils.findRequiredViewAsType(source, R.id.albumListRecyclerView, "field 'albumListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumListRecyclerView = null;
  }
}
