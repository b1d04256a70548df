/*
 * Connects the four view fields of DownloadsAdapter.MyViewHolder to the views of one inflated
 * downloads row, and releases them later. ButterKnife.bind in the holder's constructor finds this
 * class by its name and runs its constructor, which must finish before onBindViewHolder touches
 * any field. unbind may run only once.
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

public class DownloadsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DownloadsAdapter.MyViewHolder target;

    @UiThread
    public DownloadsAdapter$MyViewHolder_ViewBinding(DownloadsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is not of the given
        // class, and the quoted string names the field in that error.
        target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.downloadIcon, "field 'downloadIcon'", ImageView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadsAdapter.MyViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downloadIcon = null;
        target.category = null;
        target.heading = null;
        target.download = null;
    }
}
