/*
 * Wires the list and pull-to-refresh container of a MyAddressActivity from an inflated view tree:
 * the constructor finds each view by id, checks its type and writes it into the activity's fields,
 * and unbind clears them again.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder
{
    public MyAddressActivity target;

    public MyAddressActivity_ViewBinding(MyAddressActivity target, View source)
    {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'",
                AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'",
                VRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        MyAddressActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
