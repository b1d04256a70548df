/*
 * Finds the cover image, title and tappable layout of an album list row and stores them in the
 * holder, then nulls them again on unbind. Construction must come before any read of those fields.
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

public class AlbumListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AlbumListAdapter.MyViewHolder target;

  @UiThread
  public AlbumListAdapter$MyViewHolder_ViewBinding(AlbumListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception naming the field, so a layout
    // that drops one of these ids fails as soon as a row is created.
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.albumImage, "field 'albumImage'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.albumName, "field 'albumName'", TextView.class);
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.albumLayout, "field 'albumLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImage = null;
    target.albumName = null;
    target.albumLayout = null;
  }
}
