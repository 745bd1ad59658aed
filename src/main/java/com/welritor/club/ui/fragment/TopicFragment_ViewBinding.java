/*
 * Copies the list and refresh-container views from an inflated layout into the target fragment's
 * fields, failing at once on a missing id or a wrong type. unbind() nulls them again. It may run
 * only once, because the second call finds target null and throws IllegalStateException.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class TopicFragment_ViewBinding implements Unbinder {
    public TopicFragment target;

    public TopicFragment_ViewBinding(TopicFragment topicFragment, View view) {
        this.target = topicFragment;
        topicFragment.mRvCommonList = Utils.findRequiredViewAsType(view, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        topicFragment.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TopicFragment topicFragment = this.target;
        if (topicFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what turns any repeated unbind() into an exception.
        this.target = null;
        topicFragment.mRvCommonList = null;
        topicFragment.mSwipeContainer = null;
    }
}
