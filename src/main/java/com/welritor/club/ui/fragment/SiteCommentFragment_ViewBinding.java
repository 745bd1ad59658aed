/*
 * Looks up the fragment's swipe container and comment list in the given root view, failing if
 * either is missing or has the wrong type, and sets both fields back to null on unbind.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SiteCommentFragment_ViewBinding implements Unbinder {
  public SiteCommentFragment fragment;

  public SiteCommentFragment_ViewBinding(SiteCommentFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mSwipeContainer =
        Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'",
            VRefreshLayout.class);
    fragment.mRvCommonList =
        Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'",
            AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    SiteCommentFragment fragment = this.fragment;
    if (fragment == null) {
      // A second unbind throws, because the first one clears the fragment reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.mSwipeContainer = null;
    fragment.mRvCommonList = null;
  }
}
