/*
 * Fills a row holder's picture and two text fields from the row view passed in as source. Unlike
 * the activity bindings, there is no one-argument form, so the caller must pass the row's view.
 * All three views are required: a row layout that lacks eventImage, eventLabel or eventValue, or
 * gives one of them another type, makes binding throw IllegalStateException.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

/**
 * ButterKnife.bind finds this class by the holder's name plus "_ViewBinding". It serves the rows
 * of both EventAdapter and HolidayAdapter.
 */
public class EventAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EventAdapter.MyViewHolder target;

  @UiThread
  public EventAdapter$MyViewHolder_ViewBinding(EventAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.eventImage = Utils.findRequiredViewAsType(source, R.id.eventImage, "field 'eventImage'", ImageView.class);
    target.eventLabel = Utils.findRequiredViewAsType(source, R.id.eventLabel, "field 'eventLabel'", TextView.class);
    target.eventValue = Utils.findRequiredViewAsType(source, R.id.eventValue, "field 'eventValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any repeat unbind throw at the check above.
    this.target = null;

    target.eventImage = null;
    target.eventLabel = null;
    target.eventValue = null;
  }
}
