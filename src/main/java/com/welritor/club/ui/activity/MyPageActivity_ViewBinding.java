/*
 * Finds eight views of a MyPageActivity inside a given root view and stores each in the matching
 * field of that activity, then sets the same fields back to null on unbind. The constructor keeps
 * the target so that unbind can clear the fields once. A second unbind call finds the stored
 * target already null and throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MyPageActivity_ViewBinding implements Unbinder {
    public MyPageActivity target;

    public MyPageActivity_ViewBinding(MyPageActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field name in its message when the id is not in
        // source. The AsType lookups also throw if the view found is not of the given class, so a
        // layout that drifts from these fields fails here, at bind time.
        target.mLayerTitle = Utils.findRequiredView(source, R.id.layer_title, "field 'mLayerTitle'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mIvHeaderSmall = Utils.findRequiredViewAsType(source, R.id.iv_header_small, "field 'mIvHeaderSmall'", ImageView.class);
        target.mTvUsernameTitle = Utils.findRequiredViewAsType(source, R.id.tv_username_title, "field 'mTvUsernameTitle'", TextView.class);
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, which is what makes a repeated unbind
        // throw instead of running again.
        this.target = null;

        target.mLayerTitle = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mIvHeaderSmall = null;
        target.mTvUsernameTitle = null;
        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
