// Stand-in for the PhotoView library (not served): the tap-on-photo callback.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y are the tap point as fractions of the view's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
