/*
 * Binds one field, the horizontal photo list, by assigning it directly, so ImageViewActivity's
 * field must not be private. A layout without imageViewRecyclerView, or with a view under that id
 * that is not a RecyclerView, makes binding throw IllegalStateException.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills ImageViewActivity's photo list field from its layout, and clears it on unbind.
 */
public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    target.imageViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageViewRecyclerView, "field 'imageViewRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's list field is null, so code reached after unbind must not touch
    // it.
    target.imageViewRecyclerView = null;
  }
}
