/*
 * Sizes a VideoView to the bounds its parent offers rather than to the video's proportions.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AcVideoView extends VideoView {

    public AcVideoView(Context context) {
        super(context);
    }

    public AcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AcVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST specs, so the view fills
        // the offered space; only an UNSPECIFIED spec falls back to the current width or height.
        int width = getDefaultSize(getWidth(), widthMeasureSpec);
        int height = getDefaultSize(getHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
