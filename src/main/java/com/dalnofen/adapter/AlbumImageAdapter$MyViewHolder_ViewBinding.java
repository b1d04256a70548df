/*
 * Looks up the three child views of an album image row and stores them in the holder's fields, and
 * unbind sets those fields back to null. The constructor must run before the holder's fields are
 * read, and a binding can be unbound only once.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

public class AlbumImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AlbumImageAdapter.MyViewHolder target;

  @UiThread
  public AlbumImageAdapter$MyViewHolder_ViewBinding(AlbumImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when its id is absent from the row
    // or the view has another type, so a layout mismatch shows up as soon as a row is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageName = Utils.findRequiredViewAsType(source, R.id.imageName, "field 'imageName'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumImageAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageName = null;
    target.imageLayout = null;
  }
}
