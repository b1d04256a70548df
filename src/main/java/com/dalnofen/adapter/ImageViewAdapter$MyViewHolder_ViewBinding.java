/*
 * Connects ImageViewAdapter.MyViewHolder's imageView field to the PhotoView with id iv_photo in
 * one image row, and nulls it on unbind. A second unbind throws.
 */
package com.dalnofen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dalnofen.R;

public class ImageViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ImageViewAdapter.MyViewHolder target;

    @UiThread
    public ImageViewAdapter$MyViewHolder_ViewBinding(ImageViewAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The field is named imageView but the view id is iv_photo, and the lookup throws if that
        // id is missing or is not a PhotoView.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imageView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageViewAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
