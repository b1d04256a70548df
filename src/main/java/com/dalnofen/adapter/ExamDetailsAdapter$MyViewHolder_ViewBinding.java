/*
 * Connects the twelve view fields of ExamDetailsAdapter.MyViewHolder to the views of one inflated
 * exam detail row: four layouts, each holding a label text and a value text. ButterKnife.bind in
 * the holder's constructor finds this class by its name and runs its constructor. unbind then
 * drops every reference, and may run only once.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnofen.R;

public class ExamDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ExamDetailsAdapter.MyViewHolder target;

    @UiThread
    public ExamDetailsAdapter$MyViewHolder_ViewBinding(ExamDetailsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each call looks up an id in source and throws if it is missing or not of the given
        // class, with the quoted string naming the field in that message. The subject layout is a
        // LinearLayout and the other three are RelativeLayouts, so the types here must match the
        // row layout.
        target.subjectText = Utils.findRequiredViewAsType(source, R.id.subjectText, "field 'subjectText'", TextView.class);
        target.subjectValue = Utils.findRequiredViewAsType(source, R.id.subjectValue, "field 'subjectValue'", TextView.class);
        target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subjectLayout, "field 'subjectLayout'", LinearLayout.class);
        target.evalText = Utils.findRequiredViewAsType(source, R.id.evalText, "field 'evalText'", TextView.class);
        target.evalValue = Utils.findRequiredViewAsType(source, R.id.evalValue, "field 'evalValue'", TextView.class);
        target.evalLayout = Utils.findRequiredViewAsType(source, R.id.evalLayout, "field 'evalLayout'", RelativeLayout.class);
        target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
        target.totalValue = Utils.findRequiredViewAsType(source, R.id.totalValue, "field 'totalValue'", TextView.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", RelativeLayout.class);
        target.gradeText = Utils.findRequiredViewAsType(source, R.id.gradeText, "field 'gradeText'", TextView.class);
        target.gradeValue = Utils.findRequiredViewAsType(source, R.id.gradeValue, "field 'gradeValue'", TextView.class);
        target.gradeLayout = Utils.findRequiredViewAsType(source, R.id.gradeLayout, "field 'gradeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamDetailsAdapter.MyViewHolder target = this.target;
        // target is set to null first, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all twelve fields leaves the holder with no references to the row's views.
        target.subjectText = null;
        target.subjectValue = null;
        target.subjectLayout = null;
        target.evalText = null;
        target.evalValue = null;
        target.evalLayout = null;
        target.totalText = null;
        target.totalValue = null;
        target.totalLayout = null;
        target.gradeText = null;
        target.gradeValue = null;
        target.gradeLayout = null;
    }
}
