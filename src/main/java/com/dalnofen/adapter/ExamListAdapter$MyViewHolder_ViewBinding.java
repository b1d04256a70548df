/*
 * Connects ExamListAdapter.MyViewHolder's examName text and showExam image to the views of one
 * exam list row, and clears both on unbind, which may run only once.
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

public class ExamListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ExamListAdapter.MyViewHolder target;

    @UiThread
    public ExamListAdapter$MyViewHolder_ViewBinding(ExamListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if either id is missing from source or belongs to another view class, and the
        // string names the field in that message.
        target.examName = Utils.findRequiredViewAsType(source, R.id.examName, "field 'examName'", TextView.class);
        target.showExam = Utils.findRequiredViewAsType(source, R.id.showExam, "field 'showExam'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.examName = null;
        target.showExam = null;
    }
}
