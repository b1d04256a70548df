/*
 * Connects AttendanceFragment's annotated view fields to views in its inflated layout and later
 * clears them. ButterKnife.bind creates this object, whose constructor finds each id under the
 * given root and casts it to the field's type. unbind sets every field back to null, so the
 * fragment must not use those views afterwards. Only one unbind call is allowed per binding.
 */
package com.dalnofen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.imanoweb.calendarview.CustomCalendarView;

public class AttendanceFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private AttendanceFragment target;

    @UiThread
    public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into that error message.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CustomCalendarView.class);
        target.presentValue = Utils.findRequiredViewAsType(source, R.id.presentValue, "field 'presentValue'", TextView.class);
        target.unMarkedValue = Utils.findRequiredViewAsType(source, R.id.unMarkedValue, "field 'unMarkedValue'", TextView.class);
        target.absentsValue = Utils.findRequiredViewAsType(source, R.id.absentsValue, "field 'absentsValue'", TextView.class);
        target.workingDaysValue = Utils.findRequiredViewAsType(source, R.id.workingDaysValue, "field 'workingDaysValue'", TextView.class);
        target.holidaysValue = Utils.findRequiredViewAsType(source, R.id.holidaysValue, "field 'holidaysValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceFragment target = this.target;
        // A second unbind therefore fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
        target.presentValue = null;
        target.unMarkedValue = null;
        target.absentsValue = null;
        target.workingDaysValue = null;
        target.holidaysValue = null;
    }
}
