/*
 * Fills the eleven view fields of a LibraryBookAdapter.MyViewHolder from its inflated row view,
 * and clears them again. The constructor looks up each view by resource id in the given source
 * view and casts it to the field's type, so the row layout must contain every one of these ids.
 * unbind then drops the holder reference and nulls the same fields, and it can run only once per
 * binding.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

public class LibraryBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private LibraryBookAdapter.MyViewHolder target;

  @UiThread
  public LibraryBookAdapter$MyViewHolder_ViewBinding(LibraryBookAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the requested class. The quoted field name appears in that error message.
    target.accessionText = Utils.findRequiredViewAsType(source, R.id.accessionText, "field 'accessionText'", TextView.class);
    target.accessionLayout = Utils.findRequiredViewAsType(source, R.id.accessionLayout, "field 'accessionLayout'", LinearLayout.class);
    target.bookNameText = Utils.findRequiredViewAsType(source, R.id.bookNameText, "field 'bookNameText'", TextView.class);
    target.bookNameLayout = Utils.findRequiredViewAsType(source, R.id.bookNameLayout, "field 'bookNameLayout'", LinearLayout.class);
    target.issueDateText = Utils.findRequiredViewAsType(source, R.id.issueDateText, "field 'issueDateText'", TextView.class);
    target.issueDateLayout = Utils.findRequiredViewAsType(source, R.id.issueDateLayout, "field 'issueDateLayout'", LinearLayout.class);
    target.dueDateText = Utils.findRequiredViewAsType(source, R.id.dueDateText, "field 'dueDateText'", TextView.class);
    target.dueDateLayout = Utils.findRequiredViewAsType(source, R.id.dueDateLayout, "field 'dueDateLayout'", LinearLayout.class);
    target.fineText = Utils.findRequiredViewAsType(source, R.id.fineText, "field 'fineText'", TextView.class);
    target.fineLayout = Utils.findRequiredViewAsType(source, R.id.fineLayout, "field 'fineLayout'", LinearLayout.class);
    target.dateType = Utils.findRequiredViewAsType(source, R.id.dateType, "field 'dateType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryBookAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessionText = null;
    target.accessionLayout = null;
    target.bookNameText = null;
    target.bookNameLayout = null;
    target.issueDateText = null;
    target.issueDateLayout = null;
    target.dueDateText = null;
    target.dueDateLayout = null;
    target.fineText = null;
    target.fineLayout = null;
    target.dateType = null;
  }
}
