/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which no registry serves
 * here: a plain ImageView with the two constructors layouts use, so image_view_list can inflate
 * it. It shows the image but does not zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
