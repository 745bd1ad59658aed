/*
 * Copies the list and refresh-container views from an inflated layout into the target fragment's
 * fields, failing at once if either id is missing or has the wrong type. unbind() nulls those
 * fields and may run only once, because the second call finds target null and throws
 * IllegalStateException.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class TagTopicFragment_ViewBinding implements Unbinder {
    public TagTopicFragment target;

    public TagTopicFragment_ViewBinding(TagTopicFragment tagTopicFragment, View view) {
        this.target = tagTopicFragment;
        tagTopicFragment.mRvCommonList = Utils.findRequiredViewAsType(view, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        tagTopicFragment.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TagTopicFragment tagTopicFragment = this.target;
        if (tagTopicFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first is what makes any repeated unbind() throw.
        this.target = null;
        tagTopicFragment.mRvCommonList = null;
        tagTopicFragment.mSwipeContainer = null;
    }
}
