package com.welritor.club.ui.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welritor.club.R;

/**
 * Footer of the paged lists: a spinner with "loading" while the next page loads (startLoading),
 * or the end-of-list mark, "no more", once the last page is in (showNoMore; reset comes back to
 * it). VRefreshLayout keeps one below its content; screens also add one to their adapter as the
 * end mark.
 */
public class VRefreshFooterView extends LinearLayout {

    public ProgressBar progressBar;
    public TextView textView;

    public VRefreshFooterView(Context context) {
        this(context, null);
    }

    public VRefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.refresh_footer_text));
        textView.setPadding(16, 0, 16, 0);
        addView(textView);
        startLoading();
    }

    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(R.string.refresh_footer_loading);
    }

    public void showLoading() {
        startLoading();
    }

    public void showNoMore() {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.refresh_footer_no_more);
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void setNoMore() {
        showNoMore();
    }

    public void setNoMoreState() {
        showNoMore();
    }

    /** Back to the resting look, the end-of-list mark. */
    public void reset() {
        showNoMore();
    }

    /** A white footer for lists on white; otherwise it takes the page's colour. */
    public void setFooterWhite(boolean white) {
        setBackgroundColor(white ? Color.WHITE : Color.TRANSPARENT);
    }
}
