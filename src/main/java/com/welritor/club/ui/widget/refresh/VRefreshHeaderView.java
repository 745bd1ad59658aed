/*
 * Draws the pull-to-refresh spinner by answering VRefreshLayout's pull callbacks. It is hidden
 * until a pull begins, turned by hand in step with the pull, switched to indeterminate spinning
 * while the list refreshes, and hidden again once the content is back at the top.
 */
package com.welritor.club.ui.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Header that VRefreshLayout shows above its content while it is pulled: a spinner that turns
 * with the pull and spins while the list refreshes.
 */
public class VRefreshHeaderView extends FrameLayout implements VRefreshLayout.PullListener {

    public ProgressBar progressBar;

    public VRefreshHeaderView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void setHeaderColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onPullProgress(float percent) {
        progressBar.setVisibility(View.VISIBLE);
        // A negative angle turns it backwards: a pull of 0.25 gives -90 degrees, and a full pull
        // gives -360.
        progressBar.setRotation(-percent * 360f);
    }

    @Override
    public void onScrollToTop() {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setIndeterminate(false);
    }

    @Override
    public void onPullStart() {
        // Determinate mode, so the spinner keeps the angle set by onPullProgress instead of
        // spinning by itself.
        progressBar.setIndeterminate(false);
    }

    @Override
    public void onRefreshStart() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    @Override
    public void onLoadStart() {
    }
}
