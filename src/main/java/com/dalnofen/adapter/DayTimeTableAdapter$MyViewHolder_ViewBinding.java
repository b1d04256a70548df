/*
 * Looks up the four text views of a timetable row and keeps them in the holder's fields until
 * unbind nulls them. The constructor must run before those fields are read, and unbind works once
 * per binding.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

public class DayTimeTableAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DayTimeTableAdapter.MyViewHolder target;

  @UiThread
  public DayTimeTableAdapter$MyViewHolder_ViewBinding(DayTimeTableAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // All four lookups expect a TextView; a missing id or another view type throws an exception
    // carrying the quoted field name.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.teachername = Utils.findRequiredViewAsType(source, R.id.teachername, "field 'teachername'", TextView.class);
    target.timing = Utils.findRequiredViewAsType(source, R.id.timing, "field 'timing'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayTimeTableAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind again trips the null check and throws rather than
    // repeating the clear.
    this.target = null;

    target.name = null;
    target.teachername = null;
    target.timing = null;
    target.duration = null;
  }
}
