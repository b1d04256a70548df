/*
 * Finds the views of a dashboard tile row and stores them in the holder's fields, and unbind sets
 * them back to null. The holder's fields are usable only between the constructor and unbind, and a
 * binding can be unbound once.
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

public class DashBoardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DashBoardAdapter.MyViewHolder target;

  @UiThread
  public DashBoardAdapter$MyViewHolder_ViewBinding(DashBoardAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // icon and redDot are both ImageViews, so only their distinct ids keep them apart. Each lookup
    // throws an exception naming the field when its id is absent or holds another view type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'redDot'", ImageView.class);
    target.subvalue = Utils.findRequiredViewAsType(source, R.id.subvalue, "field 'subvalue'", TextView.class);
    target.subheading = Utils.findRequiredViewAsType(source, R.id.subheading, "field 'subheading'", TextView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail the check above instead of
    // clearing twice.
    this.target = null;

    target.icon = null;
    target.redDot = null;
    target.subvalue = null;
    target.subheading = null;
    target.heading = null;
    target.itemLayout = null;
  }
}
