/*
 * Fills the list, refresh container and float-ball image fields of a MainFirstFragment from its
 * inflated view, and clears them on unbind. Each lookup throws if the id is absent or the view is
 * of another type, so a layout without these views fails at bind time.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MainFirstFragment_ViewBinding
implements Unbinder {
    public MainFirstFragment target;

    public MainFirstFragment_ViewBinding(MainFirstFragment mainFirstFragment, View view) {
        this.target = mainFirstFragment;
        mainFirstFragment.mRvCommonList = Utils.findRequiredViewAsType(view, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        mainFirstFragment.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        mainFirstFragment.mIvFloatBall = Utils.findRequiredViewAsType(view, R.id.iv_float_ball, "field 'mIvFloatBall'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainFirstFragment mainFirstFragment = this.target;
        if (mainFirstFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the IllegalStateException above
        // instead of nulling the fields again.
        this.target = null;
        mainFirstFragment.mRvCommonList = null;
        mainFirstFragment.mSwipeContainer = null;
        mainFirstFragment.mIvFloatBall = null;
    }
}
